// Stand-in for the Heyzap SDK, which the host app would carry: only what Traceback names or calls.
package com.heyzap.house.abstr;

public class AbstractActivity {
    public interface AdActionListener {
        void show();

        void resume();

        void skip(Integer time);

        void hide();

        void click();

        void clickUrl(String url, String extra);

        void completed();

        void error();

        void restart();

        void progress(int position, float fraction);
    }
}
