/*
 * Adapts retrofit calls whose declared return type is SSCall<T>. get picks the body type the
 * converter must produce, and adapt wraps each retrofit Call in a RealCall. RealCall.enqueue
 * builds a ResultCallback around the handler, runs its start step, then hands the callback to
 * retrofit.
 */
package com.obnovia.networker.calladater;

import com.obnovia.networker.callback.ResultCallback;
import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.networker.coverter.SSCoverterfactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets service methods return SSCall&lt;T&gt;, where T is the type of the envelope's data.
 */
public class SSCallAdapterFactory extends CallAdapter.Factory {

    public SSCallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets retrofit try the next adapter factory for every other return type.
        if (getRawType(returnType) != SSCall.class) {
            return null;
        }
        // The cast throws ClassCastException if SSCall is declared raw, without a type argument.
        Type dataType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // Void goes to the converter as NoData, so the envelope's code is still checked.
        Type responseType = dataType == Void.class ? SSCoverterfactory.NoData.class : dataType;
        return new CallAdapter<Object, SSCall<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public SSCall<Object> adapt(Call<Object> call) {
                return new RealCall<>(call);
            }
        };
    }

    private static final class RealCall<T> implements SSCall<T> {

        private final Call<T> mCall;

        RealCall(Call<T> call) {
            this.mCall = call;
        }

        @Override
        public void enqueue(ResultHandler<T> handler) {
            ResultCallback<T> callback = new ResultCallback<>(handler);
            // start comes before enqueue, so onStart runs or is queued on the main looper ahead of
            // any posted result.
            callback.start();
            mCall.enqueue(callback);
        }
    }
}
