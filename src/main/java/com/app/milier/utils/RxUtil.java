/*
 * Turns server responses wrapped in ResponseBean into plain result streams, and cancels groups of
 * subscriptions.
 */
package com.app.milier.utils;

import com.jalmerix.api.bean.ResponseBean;

import rx.Subscription;

import retrofit2.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.app.milier.common.AuthException;
import com.app.milier.common.ParseException2;
import com.app.milier.common.ServerException;

public class RxUtil
{
  public static <T> Observable<T> applySchedulers(Observable<ResponseBean<T>> observable)
  {
    // Work is subscribed on the io scheduler and delivered on the main thread, so the flatMap
    // below runs on the main thread. Code 0 emits the result, 9999 becomes ParseException2, and
    // any other code becomes a generic Exception carrying the response text.
    return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<ResponseBean<T>, Observable<T>>()
    {
      @Override
      public Observable<T> call(ResponseBean<T> response) {
        if (response.code == 0)
          return Observable.just(response.result);
        if (response.code == 9999) {
          return Observable.error(new ParseException2());
        }

        return Observable.error(new Exception(response.toString()));
      }
    }
    , new Func1<Throwable, Observable<? extends T>>() {
      @Override
      public Observable<? extends T> call(Throwable t) {
        // A ServerException is treated as a cancelled call. Observable.never emits nothing and
        // never ends, so subscribers get neither an error nor a completion.
        if ((t instanceof ServerException)) {
          LogUtil.logDebug("CallUtil", "Call is canceled");
          return Observable.never();
        }if (((t instanceof HttpException)) && 
          (((HttpException)t).code() == 403)) {
          // An HTTP 403 is rewrapped as AuthException; all other errors pass through unchanged.
          return Observable.error(new AuthException());
        }
        return Observable.error(t);
      }
    }
    , new Func0<Observable<? extends T>>()
    {
      @Override
      public Observable<? extends T> call() {
        // When the source completes, this maps to an empty stream, so the result also completes
        // normally.
        return Observable.empty();
      }
    });
  }

  public static void unsubscribeAll(Subscription... subscriptions)
  {
    // Null entries are skipped, so fields that were never set can be passed in directly.
    for (Subscription subscription : subscriptions)
      if (subscription != null)
        subscription.unsubscribe();
  }
}
