// Stand-in for StringCallback of the com.zhy okhttputils library (not the real library), written from
// its callers: told on the main thread of the response body, or of the failure.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
