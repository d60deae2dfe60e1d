package com.dralatec.traceback.ads;

interface RefreshListener {
    void onRefresh();
}
