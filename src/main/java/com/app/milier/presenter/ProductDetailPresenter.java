/*
 * Drives the product detail screen from view events: "reload" and "view_active" both restart at
 * loadProduct, whose success starts page 1 of the buy records and then the image load for the
 * product's image group. productReady and imagesReady gate the end of the view's loading state
 * across those two chained requests. Each kind of request lives in its own Task field, is
 * cancelled before a new one of its kind starts, is nulled in onFinish, and is cancelled on
 * "view_destroy". "get_last_product" looks up another product's latest period and opens it, and
 * "get_user_info" shows stored user data.
 */
package com.app.milier.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.app.milier.aladdin.R;
import com.app.milier.bean.UserPersisten;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.EventBus.EventListener;
import com.app.milier.common.Task;
import com.app.milier.repository.ImageRepository;
import com.app.milier.repository.ImageSource;
import com.app.milier.repository.ProductRepository;
import com.app.milier.repository.ProductRepositoryImpl;
import com.app.milier.repository.UserRepository2;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.view.ProductDetailView;
import com.jalmerix.api.bean.ImageBean;
import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.api.bean.ProductOrderBean;

import java.util.List;
import java.util.Map;

/**
 * Presenter for the product detail screen. It loads the product, then its images and buy records,
 * and it can look up the latest period of a product by its product id.
 */
public class ProductDetailPresenter {

    private ProductDetailView view;
    String imageGroupId;
    String descGroupId;

    private Task<ProductBean> productCall;
    private Task<List<ImageBean>> imageCall;
    private Task<ProductBean> latestPeriodCall;
    private Task<List<ProductOrderBean>> orderCall;

    /**
     * Both flags start true so that finishLoadingIfReady sees nothing pending until a load begins.
     * Each load clears its own flag and sets it again when it finishes.
     */
    private boolean productReady = true;
    private boolean imagesReady = true;

    private String productPeriodId;
    private String productId;
    private boolean byProductId;

    /**
     * byID picks which field receives product: true stores it as productId, false as
     * productPeriodId. The other field stays null, and loadProduct branches on productPeriodId
     * being null.
     */
    public ProductDetailPresenter(ProductDetailView view, boolean byID, String product) {
        this.view = view;
        byProductId = byID;
        if (!byID) {
            this.productPeriodId = product;
        } else {
            this.productId = product;
        }

        // Every request field is checked on its own, because any mix of them may be pending when
        // the screen is destroyed.
        this.view.register("view_destroy", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                if (productCall != null) {
                    productCall.cancel();
                }

                if (imageCall != null) {
                    imageCall.cancel();
                }

                if (latestPeriodCall != null) {
                    latestPeriodCall.cancel();
                }

                if (orderCall != null) {
                    orderCall.cancel();
                }
            }
        });
        this.view.register("reload", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                reload();
            }
        });


        // Becoming active triggers the same full reload as "reload", so coming back to the screen
        // refetches the product, its buy records and its images.
        this.view.register("view_active", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                reload();
            }
        });

        this.view.register("get_last_product", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                // The event data must hold a String under "productId". A null data map throws
                // NullPointerException, and a value of another type throws ClassCastException.
                openLatestPeriod((String) data.get("productId"));
            }
        });

        this.view.register("get_user_info", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                // User data is read from local storage. When nothing is stored the result is null
                // and the view is left unchanged.
                UserRepository2 userRepository2=new UserRepository2();
                UserPersisten userPersisten=userRepository2.getUserStorage(view.getContext());
                if(userPersisten!=null){
                    view.showUserInfo(userPersisten);
                }
            }
        });
        this.view.register("event_load_more", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                // The Integer under "page" is unboxed into the int parameter, so a missing key
                // throws NullPointerException here.
                loadOrders((Integer) data.get("page"));
            }
        });
    }

    /**
     * A null productPeriodId means the product is looked up by its product id. Otherwise it is
     * looked up by period id.
     */
    private void loadProduct() {
        // Cancelling before replacing the field keeps productCall pointing only at the newest
        // product request.
        if (productCall != null) {
            productCall.cancel();
        }
        // Cleared before the request, so loading cannot end until this request reaches onFinish.
        productReady = false;
        ProductRepository repository = new ProductRepositoryImpl();
        if (productPeriodId == null) {
            productCall = repository.getProductPeriodByProd(productId);
        } else {
            productCall = repository.getProductPeriod(productPeriodId);
        }


        productCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(),new ResultSubscriber<ProductBean>() {
            @Override
            public void onFinish() {
                // The ready flag is set after the result, whether it came or failed.
                productReady = true;
                productCall = null;
                finishLoadingIfReady();
            }

            @Override
            public void onSuccess(ProductBean result) {
                // A null result is reported as out of stock and the screen closes.
                if (result == null) {
                    ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.product_out_of_stock),
                            Toast.LENGTH_SHORT);
                    view.finish();
                    return;
                }
                if (productPeriodId == null) {
                    // Once set, the period id stays set, so later reloads fetch by period id
                    // instead of by product id.
                    productPeriodId = result.productPeriodId;
                    view.setProductPeriodId(productPeriodId);
                }
                // Orders are requested only after productPeriodId is known, because loadOrders
                // sends nothing while it is empty. On the by-product-id path the first result
                // supplies it just above.
                loadOrders(1);

                view.showProduct(result);

                // loadImages reads imageGroupId, so this assignment has to come before that call.
                imageGroupId = result.prodImgGroupId;
                descGroupId = result.prodDescGroupId;
                view.showGroupIds(productPeriodId, descGroupId);
                loadImages();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showFetchFailed(view.getContext(), e);
            }
        }));
    }

    /**
     * Requests one page of buy records for the current period and passes page == 1 to showOrders
     * as a flag. For example, page 1 gives true and page 3 gives false. If productPeriodId is null
     * or empty, any earlier order request is still cancelled, but no new one is sent and
     * setLoading is not called.
     */
    private void loadOrders(final int page) {
        if (orderCall != null) {
            orderCall.cancel();
        }
        ProductRepository repository = new ProductRepositoryImpl();
        if (!TextUtils.isEmpty(productPeriodId)) {
            orderCall = repository.getProductOrders(productPeriodId, page);
            orderCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(),new ResultSubscriber<List<ProductOrderBean>>() {
                @Override
                public void onFinish() {
                    orderCall = null;
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.showFetchFailed(view.getContext(), e);
                    // The orders path ends the loading state on its own, on error as well as on
                    // success, without going through finishLoadingIfReady.
                    view.setLoading(false);
                }

                @Override
                public void onSuccess(List<ProductOrderBean> list) {
                    view.showOrders(list, page == 1);
                    view.setLoading(false);
                }
            }));
        }
    }

    /**
     * Uses the same by-product lookup as loadProduct but only navigates to the result's period;
     * this screen's own ids are not changed. A null result shows the out-of-stock toast but,
     * unlike loadProduct, leaves the screen open.
     */
    private void openLatestPeriod(String productId) {
        if (latestPeriodCall != null) {
            latestPeriodCall.cancel();
        }
        ProductRepository repository = new ProductRepositoryImpl();
        latestPeriodCall = repository.getProductPeriodByProd(productId);
        latestPeriodCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(),new ResultSubscriber<ProductBean>() {
            @Override
            public void onFinish() {
                latestPeriodCall = null;
            }

            @Override
            public void onSuccess(ProductBean result) {
                if (result == null) {
                    ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.product_out_of_stock),
                            Toast.LENGTH_SHORT);
                    return;
                }
                view.openProductDetail(result.productPeriodId);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showFetchFailed(view.getContext(), e);
            }
        }));
    }

    /**
     * Called only from loadProduct's success, after imageGroupId has been set from the product.
     * The id is passed on without an emptiness check.
     */
    private void loadImages() {
        if (imageCall != null) {
            imageCall.cancel();
        }
        // The images flag is cleared here and only set again in onFinish, after the image load's
        // result.
        imagesReady = false;
        ImageSource source = new ImageRepository();
        imageCall = source.fetchImages(imageGroupId);

        imageCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(),new ResultSubscriber<List<ImageBean>>() {
            @Override
            public void onFinish() {
                imagesReady = true;
                imageCall = null;
                finishLoadingIfReady();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showFetchFailed(view.getContext(), e);
            }

            @Override
            public void onSuccess(List<ImageBean> list) {
                view.showImages(list);
            }
        }));

    }

    /**
     * Only the product is fetched directly; the orders and images follow from its success.
     */
    private void reload() {
        loadProduct();
    }


    // Loading ends only after both the product and its images have finished
    private void finishLoadingIfReady() {
        // Since onSuccess runs before onFinish, a successful product load starts loadImages, which
        // clears imagesReady before productReady is set. The product's onFinish then fails this
        // test, and the image onFinish ends loading. If the product fails or comes back null, no
        // image load starts, imagesReady stays true, and the product's onFinish ends loading.
        if (productReady && imagesReady) {
            view.setLoading(false);
        }
    }
}
