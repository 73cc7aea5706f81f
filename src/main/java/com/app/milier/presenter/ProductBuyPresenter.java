/*
 * Drives the order-confirmation screen for one product period: it loads the period, offers to move
 * on when the loaded one is not on sale, and submits orders. "view_init", "reload" and
 * "view_active" all call loadProduct for the current productPeriodId. "buy" submits an order with
 * the period id and count taken from the event arguments, and "view_destroy" cancels whichever of
 * the three tasks is still pending. The productPeriodId field is the shared state: checkStock can
 * replace it, and every later loadProduct then fetches the replacement.
 */
package com.app.milier.presenter;

import com.app.milier.aladdin.R;
import com.app.milier.common.EventBus;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.view.OrderConfirmView;
import com.app.milier.repository.PayRepository;
import com.app.milier.repository.ProductRepositoryImpl;
import com.app.milier.ui.component.JalmerixAlertDialog;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.OrderApplyResponseBean;
import com.jalmerix.api.bean.ProductBean;

import java.util.Map;

public class ProductBuyPresenter {
    private OrderConfirmView view;
    /**
     * The period shown on the screen; set by the constructor and replaced by checkStock when a
     * different period is found.
     */
    String productPeriodId;

    /**
     * Each task field holds the pending request of its kind and is set to null in that request's
     * onFinish, so destroy only cancels requests still running.
     */
    Task<ProductBean> productRequest;
    private Task<ProductBean> stockRequest;
    private Task<OrderApplyResponseBean> orderRequest;

    public ProductBuyPresenter(OrderConfirmView view,String productPeriodId) {
        this.view = view;
        this.productPeriodId = productPeriodId;

        view.register("view_init", new EventBus.EventListener() {

            @Override
            public void onEvent(String e, Map<String, Object> args) {
                loadProduct();
            }
        });
        view.register("reload", new EventBus.EventListener() {
            @Override
            public void onEvent(String e, Map<String, Object> args) {
                loadProduct();
            }
        });
        view.register("view_active", new EventBus.EventListener() {
            @Override
            public void onEvent(String e, Map<String, Object> args) {
                loadProduct();
            }
        });
        view.register("buy", new EventBus.EventListener() {
            @Override
            public void onEvent(String e, Map<String, Object> args) {
                // Needs a String under "productPeriodId" and a number under "persontime"; a
                // missing "persontime" throws NullPointerException when unboxed to int.
                String prodectPeriodId = (String) args.get("productPeriodId");
                int personTime = (int) args.get("persontime");
                // The order uses the id from the event, not the productPeriodId field.
                applyOrder(prodectPeriodId,personTime);
            }
        });
        view.register("view_destroy", new EventBus.EventListener() {
            @Override
            public void onEvent(String e, Map<String, Object> args) {
                if (productRequest != null) {
                    productRequest.cancel();
                }
                if (orderRequest != null) {
                    orderRequest.cancel();
                }
                if (stockRequest != null) {
                    stockRequest.cancel();
                }
            }
        });

    }

    /**获取商品信息*/
    private void loadProduct() {
        if (productRequest != null) {
            productRequest.cancel();
        }

        ProductRepositoryImpl mProductRepository = new ProductRepositoryImpl();
        productRequest = mProductRepository.getProductPeriod(productPeriodId);
        productRequest.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<ProductBean>() {
            @Override
            public void onFinish() {
                productRequest = null;
            }

            @Override
            public void onSuccess(final ProductBean product) {
                // Any status other than "1", including null, opens the sold-out dialog instead of
                // showing the product.
                if (!"1".equals(product.status)) {
                    new JalmerixAlertDialog(view.getContext(),
                            false, view.getContext().getString(R.string.sold_out_and_go_to_next),
                            null, view.getContext().getString(R.string.back),
                            view.getContext().getString(R.string.go_now),
                            new JalmerixAlertDialog.ResultCallback() {
                                @Override
                                public void onResult(boolean which) {
                                    // A true result looks up the current period of the same
                                    // product by prodId; false closes the screen.
                                    if (which) {
                                        checkStock(product.prodId);
                                    } else {
                                        view.finish();
                                    }
                                }
                            }).show();
                } else {
                    view.showProduct(product);
                }
            }

            @Override
            public void onError(Throwable error) {
                ToastUtil.showFetchFailed(view.getContext(), error);
                // On failure the view receives null in place of a product.
                view.showProduct(null);
            }
        }));
    }

    /**
     * 根据商品code，获取商品信息
     */
    private void checkStock(String productId) {
        if (stockRequest != null) {
            stockRequest.cancel();
        }

        ProductRepositoryImpl mProductRepository = new ProductRepositoryImpl();
        stockRequest = mProductRepository.getProductPeriodByProd(productId);
        stockRequest.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<ProductBean>() {
            @Override
            public void onFinish() {
                stockRequest = null;
            }

            @Override
            public void onSuccess(ProductBean product) {
                // The same id coming back means no other period exists, so any dialog result
                // closes the screen. For example, with the field at "A", a response of "A" closes
                // the screen, while "B" replaces the field with "B" and sends it to the view.
                if (productPeriodId.equals(product.productPeriodId)) {
                    new JalmerixAlertDialog(view.getContext(),
                            false, view.getContext().getString(R.string.product_out_of_stock),
                            null, null,
                            view.getContext().getString(R.string.back_to_store),
                            new JalmerixAlertDialog.ResultCallback() {
                                @Override
                                public void onResult(boolean which) {
                                    view.finish();
                                }
                            }).show();
                } else {
                    // The updated field is what the next loadProduct, for example on view_active
                    // or reload, fetches.
                    productPeriodId = product.productPeriodId;
                    view.showProductPeriodId(product.productPeriodId);
                }
            }

            @Override
            public void onError(Throwable error) {
                ToastUtil.showFetchFailed(view.getContext(), error);
            }
        }));
    }

    /**
     * 生成订单，发送给服务器生成订单
     */
    private void applyOrder(String productPeriodId, int count) {
        if (orderRequest != null) {
            orderRequest.cancel();
        }

        PayRepository payRepository = new PayRepository();
        orderRequest = payRepository.applyOrder(productPeriodId, count);
        orderRequest.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<OrderApplyResponseBean>() {

            @Override
            public void onFinish() {
                orderRequest = null;
            }

            @Override
            public void onSuccess(OrderApplyResponseBean response) {
                view.showOrderResult(true, response);
            }

            @Override
            public void onError(Throwable error) {
                ToastUtil.showOperateFailed(view.getContext(), error);
                // A failed order shows the operate-failed toast and reports false with a null
                // response.
                view.showOrderResult(false, null);
            }
        }));
    }
}
