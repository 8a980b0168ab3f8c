package com.obnovia.networker.calladater;

import com.obnovia.networker.callback.ResultHandler;

/**
 * Return type of the service methods: one request, run with a ResultHandler.
 */
public interface SSCall<T> {

    /**
     * Sends the request in the background. The handler gets onStart, then onSuccess or onFailed,
     * then onFinish, on the main thread.
     */
    void enqueue(ResultHandler<T> handler);
}
