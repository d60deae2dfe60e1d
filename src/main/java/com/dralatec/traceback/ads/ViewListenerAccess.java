package com.dralatec.traceback.ads;

import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ViewListenerAccess {
  private static Field attachInfoField;

  private static Field clickListenerField;
  private static Field touchListenerField;

  private static Field childrenField;

  private static Class<?> globalClass;
  private static Object globalInstance;

  public static List<View> getWindowViews() {
	  List<View> views = new ArrayList<View>();

	  try {
		  if (Build.VERSION.SDK_INT >= 14  && Build.VERSION.SDK_INT < 17) {
			  if (globalClass == null || globalInstance == null) {
				  globalClass = Class.forName(decryptString(0, '\ua3f1', 30).intern());
				  Method globalGetter = globalClass.getMethod(decryptString(30, '\0', 10).intern());
				  globalInstance = globalGetter.invoke(null);
			  }

			  views = readViewList(globalClass, globalInstance);
		  } else if (Build.VERSION.SDK_INT >= 17) {
			  if (globalClass == null || globalInstance == null) {
				  globalClass = Class.forName(decryptString(40, '\u9328', 32).intern());
				  Method globalGetter = globalClass.getMethod(decryptString(72, '\0', 11).intern());
				  globalInstance = globalGetter.invoke(null);
			  }
			  
			  views = readViewList(globalClass, globalInstance);
		  }
	  } catch (Throwable e) {
		  Logger.debugMessage(decryptString(83, '\u04a4', 12).intern(), decryptString(95, '\0', 35).intern() + e.getLocalizedMessage());
	  }	  

	  return views;
  }

  public static View.OnClickListener getOnClickListener(View view) {
    Class<?> viewClass = View.class;

    try {
      Object target = view;
      // From API 15 on the listeners live in a separate holder object
      if (Build.VERSION.SDK_INT > 14) {
        target = getListenerInfo(view);
        if (target == null) {
          return null;
        }

        viewClass = target.getClass();
      }

      synchronized (UrlJsonUtils.class) {
        if (clickListenerField == null) {
          clickListenerField = findDeclaredField(viewClass, decryptString(130, '\u9822', 16).intern());
        }
      }

      return (View.OnClickListener)clickListenerField.get(target);
    } catch (Exception e) {
      return null;
    }
  }

  public static View.OnTouchListener getOnTouchListener(View view) {
    Class<?> viewClass = View.class;

    try {
      Object target = view;
      if (Build.VERSION.SDK_INT > 14) {
        target = getListenerInfo(view);
        if (target == null) {
          return null;
        }

        viewClass = target.getClass();
      }

      synchronized (UrlJsonUtils.class) {
        if (touchListenerField == null) {
          touchListenerField = findDeclaredField(viewClass, decryptString(146, '\ub240', 16).intern());
        }
      }

      return (View.OnTouchListener)touchListenerField.get(target);
    } catch (Exception e) {
      return null;
    }
  }

  public static MediaPlayer getMediaPlayer(VideoView videoView) {
    try {
      Field mediaPlayerField = findDeclaredField(VideoView.class, decryptString(162, '\0', 12).intern());
      if (mediaPlayerField != null) {
        return (MediaPlayer)mediaPlayerField.get(videoView);
      }
    } catch (Exception e) {
      StackLogger.logWarning(decryptString(83, '\u04a4', 12).intern(), decryptString(174, '\ua189', 23).intern(), e);
    }

    return null;
  }

  public static void setOnInfoListener(MediaPlayer mediaPlayer, MediaInfoListener.InfoCallback listener) {
    try {
      Field listenerField = null;
      MediaPlayer.OnInfoListener current = null;

      listenerField = findDeclaredField(MediaPlayer.class, decryptString(197, '\u82e3', 15).intern());
      current = (MediaPlayer.OnInfoListener)listenerField.get(mediaPlayer);
      // Already wrapped
      if ((current instanceof  MediaInfoListener))
        return;

      listenerField.set(mediaPlayer, new MediaInfoListener(current, listener));
    } catch (Exception e) {
      StackLogger.logWarning(decryptString(83, '\u04a4', 12).intern(), decryptString(212, '\u60b7', 35).intern(), e);
    }
  }

  public static void setOnCompletionListener(MediaPlayer mediaPlayer, CompletionListenerWrapper.CompletionCallback listener) {
    try {
      Field listenerField = null;
      MediaPlayer.OnCompletionListener current = null;

      listenerField = findDeclaredField(MediaPlayer.class, decryptString(247, '\0', 21).intern());
      current = (MediaPlayer.OnCompletionListener)listenerField.get(mediaPlayer);
      if ((current instanceof CompletionListenerWrapper))
        return;

      listenerField.set(mediaPlayer, new CompletionListenerWrapper(current, listener));
    } catch (Exception e) {
      StackLogger.logWarning(decryptString(83, '\u04a4', 12).intern(), decryptString(268, '\0', 41).intern(), e);
    }
  }

  public static void setOnPreparedListener(MediaPlayer mediaPlayer, PreparedListenerWrapper.PreparedCallback listener) {
    try {
      Field listenerField = null;
      MediaPlayer.OnPreparedListener current = null;
      
      listenerField = findDeclaredField(MediaPlayer.class, decryptString(309, '\0', 19).intern());
      current = (MediaPlayer.OnPreparedListener)listenerField.get(mediaPlayer);
      if ((current instanceof PreparedListenerWrapper))
        return;

      listenerField.set(mediaPlayer, new PreparedListenerWrapper(current, listener));
    } catch (Exception e) {
      StackLogger.logWarning(decryptString(83, '\u04a4', 12).intern(), decryptString(328, '\0', 39).intern(), e);
    }
  }

  public static void setOnSeekCompleteListener(MediaPlayer mediaPlayer, SeekCompleteListenerWrapper.SeekCompleteCallback listener) {
    try {
      Field listenerField = null;
      MediaPlayer.OnSeekCompleteListener current = null;

      listenerField = findDeclaredField(MediaPlayer.class, decryptString(367, '\0', 23).intern());
      current = (MediaPlayer.OnSeekCompleteListener) listenerField.get(mediaPlayer);
      if ((current instanceof SeekCompleteListenerWrapper)) {
        return;
      }

      listenerField.set(mediaPlayer, new SeekCompleteListenerWrapper(current, listener));
    } catch (Exception e) {
      StackLogger.logWarning(decryptString(83, '\u04a4', 12).intern(), decryptString(390, '\0', 38).intern(), e);
    }
  }

  private static List<View> readViewList(Class<?> wpmClass, Object wpmInstance) throws Exception {
	  if (childrenField == null) {
		  childrenField = wpmClass.getDeclaredField(decryptString(428, '\u45da', 6).intern());
		  childrenField.setAccessible(true);
	  }
	  
	  Object windowList = childrenField.get(wpmInstance);
	  
	  // The field is a List on some versions and an array on others
	  if (windowList instanceof List<?>) {
		  return (List<View>)childrenField.get(wpmInstance);
	  }

	  if (windowList instanceof View[]) {
		  return Arrays.asList((View[])childrenField.get(wpmInstance));
	  }

	  return new ArrayList<View>();
  }

  private static Object getListenerInfo(View view) {
    try {
      synchronized (UrlJsonUtils.class) {
        if (attachInfoField == null) {
          attachInfoField = findDeclaredField(View.class, decryptString(434, '\0', 13).intern());
        }
      }
      return attachInfoField.get(view);
    } catch (Exception e) {
      return null;
    }
  }

  private static Field findDeclaredField(Class<?> clazz, String name) {
    try {
      Field field = clazz.getDeclaredField(name);

      field.setAccessible(true);
      return field;
    } catch (Exception e) {
      StackLogger.logWarning(decryptString(83, '\u04a4', 12).intern(), decryptString(447, '\ud892', 25).intern(), e);
    }

    return null;
  }
  
  private static String decryptString(int offset, char key, int length) {
  	if (keyChars == null || offset + length > keyChars.length) return "";
  	char[] buf = new char[length];
  	for (int i = 0; i < length; i++) 
  		buf[i] = (char) (int) (keyChars[offset + i] ^ i * keySeed ^ key);
  	return new String(buf);
  }
  
  private static char[] keyChars = {};
  private static long keySeed = 3614808327381312902L;
}
