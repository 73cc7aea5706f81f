/*
 * On "load_product_info", fetches the product period given to the constructor. When the result
 * carries a long-cover image URI, the view is asked to share it together with the stored user's
 * invite code. The single productRequest is cancelled when a new load starts or the view is
 * destroyed, and cleared in onFinish.
 */
package com.app.milier.presenter;

import android.text.TextUtils;

import com.app.milier.common.EventBus;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.view.ProductInfoView;
import com.app.milier.repository.ProductRepositoryImpl;
import com.app.milier.repository.UserRepository2;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.ProductBean;

import java.util.Map;

public class ProductInfoPresenter {
    private ProductInfoView view;
    private String productPeriodId;
    /**
     * Package-visible, unlike the other fields; null whenever no fetch is in flight.
     */
    Task<ProductBean> productRequest;

    public ProductInfoPresenter(final ProductInfoView view, final String productPeriodId) {
        this.view = view;
        this.productPeriodId = productPeriodId;
        view.register("load_product_info", new EventBus.EventListener() {
            @Override
            public void onEvent(String type, Map<String, Object> arg) {
                if (productRequest != null) {
                    productRequest.cancel();
                }

                // The invite code is read from the stored user on every load, so a code saved
                // after the presenter was built is still picked up.
                final String inviteCode =
                        new UserRepository2().getUserStorage(view.getContext()).getInviteCode();

                // With an empty period id or no invite code nothing is fetched and the view gets
                // no callback at all, though any earlier request was still cancelled above.
                if (!TextUtils.isEmpty(productPeriodId) && !TextUtils.isEmpty(inviteCode)) {
                    ProductRepositoryImpl productRepository = new ProductRepositoryImpl();
                    productRequest = productRepository.getProductPeriod(productPeriodId);
                    productRequest.subscribe(
                            AuthErrorUtil.wrapWithAuthHandling(view.getContext(),
                            new ResultSubscriber<ProductBean>() {
                        @Override
                        public void onFinish() {
                            productRequest = null;
                        }

                        @Override
                        public void onSuccess(ProductBean result) {
                            // A null result or an empty coverLongTimeUri ends silently, with no
                            // share and no toast.
                            if (result != null && !TextUtils.isEmpty(result.coverLongTimeUri)) {
                                view.shareWin(inviteCode, result.coverLongTimeUri);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            ToastUtil.showFetchFailed(view.getContext(), error);
                        }
                    }));
                }
            }
        });

        view.register("view_destroy", new EventBus.EventListener() {
            @Override
            public void onEvent(String type, Map<String, Object> arg) {
                if (productRequest != null) {
                    productRequest.cancel();
                }
            }
        });
    }
}
