/*
 * Adapts asynchronous network calls to the app's Task and ResultSubscriber pair, converts such a
 * Task back into an RxJava Observable, and builds request URLs. fromCall enqueues a retrofit Call
 * and maps the HTTP outcome and the ResponseBean code to onSuccess or onError, each followed by
 * onFinish. fromObservable does the same for an Observable, holding one subscription per Task.
 * toObservable goes the other way, wrapping a Task in a Single fed by the Task's callbacks.
 * buildUrl fills {name} placeholders from a map and prefixes the configured base URL.
 */
package com.app.milier.utils;

import com.app.milier.common.AuthException;
import com.app.milier.common.ParseException2;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.ServerException;
import com.app.milier.common.Task;
import com.app.milier.config.ApiConfig;
import com.jalmerix.api.bean.ResponseBean;

import rx.Subscription;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallUtil
{
    /**
     * 从异步结果中返回统一的Task结构
     */
    public static <T> Task<T> toRequest(rx.Observable<ResponseBean<T>> observable)
    {
        return fromObservable(observable);
    }

    /**
     * 从retrofit2的Call中提取统一的Task结构
     */
    @SuppressWarnings("unused")
    public static <T> Task<T> fromCall(final Call<ResponseBean<T>> call)
    {
        // The Task holds the Call itself, so cancel and subscribe act on the same request; a
        // retrofit Call can be enqueued only once, so subscribe should be called once per Task.
        return new Task<T>()
        {
            @Override
            public void cancel()
            {
                call.cancel();
            }

            @Override
            public void subscribe(final ResultSubscriber<T> subscriber)
            {
                call.enqueue(new Callback<ResponseBean<T>>()
                {
                    @Override
                    public void onFailure(Throwable t)
                    {
                        // A failure after cancel is reported as ServerException instead of the raw
                        // throwable, so subscribers see one type for cancelled calls.
                        if (!call.isCanceled())
                        {
                            if (t == null)
                            {
                                LogUtil.logError("DEBUG", "t is null from CallUtil.java line 75");
                            }
                            // t is passed on even when null; the log line above is the only trace
                            // of that case.
                            subscriber.onError(t);
                            subscriber.onFinish();
                        }
                        else
                        {
                            ServerException exception = new ServerException();
                            subscriber.onError(exception);
                            subscriber.onFinish();
                        }
                    }

                    @Override
                    public void onResponse(Response<ResponseBean<T>> response)
                    {
                        // isSuccess means a 2xx status, and the body's code then decides: 9999
                        // gives ParseException2, 0 delivers result, and any other code becomes a
                        // plain Exception carrying the body's toString.
                        if (response.isSuccess())
                        {
                            if (response.body().code == 9999)
                            {
                                ParseException2 exception = new ParseException2();
                                subscriber.onError(exception);
                                subscriber.onFinish();
                            }
                            else if (response.body().code == 0)
                            {
                                subscriber.onSuccess(response.body().result);
                                subscriber.onFinish();
                            }
                            else
                            {
                                Exception exception = new Exception(response.body().toString());
                                subscriber.onError(exception);
                                subscriber.onFinish();
                            }
                        }
                        else
                        {
                            // For non-2xx statuses, 403 is checked first, so it maps to
                            // AuthException even when the call was cancelled.
                            if (response.raw().code() == 403)
                            {
                                AuthException exception = new AuthException();
                                subscriber.onError(exception);
                                subscriber.onFinish();
                            }
                            // call已被取消
                            else if (call.isCanceled())
                            {
                                ServerException exception = new ServerException();
                                subscriber.onError(exception);
                                subscriber.onFinish();
                            }
                            else
                            {
                                try
                                {
                                    // The error body's text becomes the exception message; if
                                    // reading it fails, the IOException is passed on instead.
                                    String msg = response.errorBody().string();

                                    Exception exception = new Exception(msg);
                                    subscriber.onError(exception);
                                    subscriber.onFinish();
                                }
                                catch (IOException e)
                                {
                                    if (e == null)
                                    {
                                        LogUtil.logError("DEBUG", "t is null from CallUtil.java line 63");
                                    }
                                    subscriber.onError(e);
                                    subscriber.onFinish();
                                }
                            }
                        }
                    }
                });
            }
        };
    }
    @SuppressWarnings("unchecked")
    public static <T> Task<T> fromObservable(final rx.Observable<ResponseBean<T>> observable)
    {
        return new Task<T>()
        {
            // Subscription from the latest subscribe, kept so that cancel or a repeated subscribe
            // can unsubscribe it.
            private Subscription subscription;

            @Override
            public void cancel()
            {
                if (subscription != null)
                {
                    subscription.unsubscribe();
                }
            }

            @Override
            public void subscribe(final ResultSubscriber<T> subscriber)
            {
                // A repeated subscribe drops the previous subscription first, so only the most
                // recent subscriber receives a result.
                if (subscription != null)
                {
                    subscription.unsubscribe();
                }
                // toSingle turns the stream into an error unless it emits exactly one item; both
                // success and error call the subscriber and then onFinish.
                subscription = RxUtil
                        .applySchedulers(observable)
                        .toSingle()
                        .doOnSuccess(new rx.functions.Action1<T>()
                        {
                            @Override
                            public void call(T t)
                            {
                                subscriber.onSuccess(t);
                                subscriber.onFinish();
                            }
                        })
                        .doOnError(new rx.functions.Action1()
                        {
                            @Override
                            public void call(Object o)
                            {
                                Throwable t = (Throwable) o;
                                subscriber.onError(t);
                                subscriber.onFinish();
                            }
                        })
                        .onErrorReturn(new rx.functions.Func1()
                        {
                            @Override
                            public Object call(Object o)
                            {
                                // Swallowing the error after doOnError has reported it keeps the
                                // argument-less subscribe() from raising
                                // OnErrorNotImplementedException.
                                return null;
                            }
                        })
                        .subscribe();

            }
        };
    }

    /**
     * 将Task转换为可订阅的异步结果
     */
    @SuppressWarnings("unchecked")
    public static <T> rx.Observable<T> toObservable(final Task<T> task)
    {
        // Each subscription to the returned Observable subscribes the Task again; onFinish is not
        // overridden, so only success or error reach the Single.
        return rx.Single.create(new rx.Single.OnSubscribe()
        {
            @Override
            public void call(Object o)
            {
                // The raw OnSubscribe receives its subscriber as Object, and this cast restores
                // its type.
                final rx.SingleSubscriber<? super T> subscriber = (rx.SingleSubscriber<? super T>) o;
                task.subscribe(new ResultSubscriber<T>()
                {
                    @Override
                    public void onSuccess(T s)
                    {
                        subscriber.onSuccess(s);
                    }

                    @Override
                    public void onError(Throwable t)
                    {
                        subscriber.onError(t);
                    }
                });
            }
        }).toObservable();
    }

    /**
     * Returns null when either argument is null. Example: url "/users/{id}/posts" with id mapped
     * to 42 becomes the base URL followed by "/users/42/posts".
     */
    public static String buildUrl(String url, Map<String, Object> parameters)
    {
        if (url == null || parameters == null)
        {
            return null;
        }

        // 替换url中的变量
        Pattern pattern = Pattern.compile("\\{\\w+\\}");
        // \w+ matches only word characters, so a placeholder such as {user-id} is not found and
        // stays in the URL.
        Matcher matcher = pattern.matcher(url);
        List<String> urlParams = new ArrayList<>();
        while (matcher.find())
        {
            String param = matcher.group();
            urlParams.add(param);
        }
        // A name that appears twice is replaced everywhere on its first pass, and the second pass
        // finds nothing left.
        for (String param : urlParams)
        {
            String paramName = param.substring(1, param.length() - 1);
            // Every placeholder needs a matching key; the value's toString is inserted as it is,
            // without URL encoding.
            String value = parameters.get(paramName).toString();
            url = url.replaceAll("\\{" + paramName + "\\}", value);
        }

        return ApiConfig.getBaseUrl() + url;
    }

}
