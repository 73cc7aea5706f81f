/*
 * Coordinates three independent home-screen loads: banner images, link texts and a product list
 * for one of four tabs. Each load cancels its own previous task and clears its flag, then sets
 * that flag in onFinish before calling checkReady, so success and failure both count as done. The
 * first view_init starts the loads and may record a one-time activation statistic kept in shared
 * preferences; later view_init events only re-highlight the tab. tabPosition is shared by tab
 * switching, paging and reloads, and loadProducts updates it after subscribing.
 */
package com.app.milier.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.milier.aladdin.R;
import com.app.milier.bean.DeviceInfo;
import com.app.milier.common.EventBus.EventListener;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.repository.DeviceInfoRepository;
import com.app.milier.repository.HrefProductRepository;
import com.app.milier.repository.ProductRepository;
import com.app.milier.repository.ProductRepositoryImpl;
import com.app.milier.repository.PromotionRepositoryImpl2;
import com.app.milier.repository.StatisRepository;
import com.app.milier.repository.StatisSource;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.LogUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.utils.UploadDataServiceUtil;
import com.app.milier.utils.Validator;
import com.app.milier.view.HomeView;
import com.jalmerix.api.bean.ActiveInfoBean;
import com.jalmerix.api.bean.HrefBean;
import com.jalmerix.api.bean.ImageBean;
import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.api.bean.StatisType;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Home screen presenter; it loads the banner images, the link ticker and a tab of products, and
 * hides the loading state once all three have finished.
 */
public class HomePresenter {


    private Task<List<ImageBean>> imageCall;

    private Task<List<HrefBean>> hrefCall;

    private Task<List<ProductBean>> productCall;

    private Task<Integer> countCall;

    private HomeView view;

    /**
     * Guards loadAll so that only the first view_init starts the loads; the reload event is how
     * everything is fetched again later.
     */
    private boolean initialized = false;

    /**
     * Tab whose products were most recently requested, from 0 to 3; event_load_more and reload
     * both use it.
     */
    private int tabPosition;

    /**
     * Each flag is cleared when its load begins and set when its subscriber finishes; checkReady
     * waits for all three to be set.
     */
    private boolean imagesLoaded;
    private boolean hrefsLoaded;
    private boolean productsLoaded;

    public HomePresenter(final HomeView view) {
        this.view = view;
        tabPosition = 0;
        this.view.register("view_init", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {

                // Runs on every view_init, so the highlight is restored even when loading is
                // skipped.
                view.highlightTab(tabPosition);

                if (!initialized) {
                    initialized = true;

                    loadAll();
                }

                SharedPreferences appStatusPreferences = view.getContext().getSharedPreferences("app_status", Context.MODE_PRIVATE);


                // The flag is written only after a successful record, so a failed or skipped
                // record is tried again on the next view_init.
                boolean appActived = appStatusPreferences.getBoolean("app_actived", false);

                if (!appActived) {
                    StatisSource statisRepository = new StatisRepository();

                    // Stays empty when no device info is stored.
                    String channelId = "";

                    DeviceInfoRepository deviceInfoRepository = new DeviceInfoRepository();
                    DeviceInfo deviceInfo = deviceInfoRepository.loadDeviceInfo(view.getContext());

                    if (deviceInfo != null) {
                        channelId = deviceInfo.getChannelId();
                    }

                    // A channel id with unsafe characters skips recording entirely and leaves the
                    // flag false.
                    boolean isUnsafe = Validator.containsUnsafeChars(channelId);

                    if (!isUnsafe) {

                        ActiveInfoBean info = new ActiveInfoBean();

                        info.channelId = channelId;

                        // The statistic payload is the JSON text that Moshi builds from an
                        // ActiveInfoBean holding only the channel id.
                        Moshi moshi = new Moshi.Builder().build();

                        JsonAdapter<ActiveInfoBean> jsonAdapter = moshi.adapter(ActiveInfoBean.class);
                        String infoJson = jsonAdapter.toJson(info);
                        boolean recordSuc = statisRepository.recordStatis(view.getContext(), infoJson, StatisType.active);

                        if (recordSuc) {
                            LogUtil.logInfo("HomePresenterImpl", "====save active info");
                            SharedPreferences.Editor activeEditor = appStatusPreferences.edit();
                            activeEditor = activeEditor.putBoolean("app_actived", true);
                            // commit writes synchronously, so the flag is stored before the upload
                            // service is started.
                            activeEditor.commit();

                            UploadDataServiceUtil.startUploadService();
                        }
                    }


                }

            }
        });

        this.view.register("view_destroy", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                if (imageCall != null) {
                    imageCall.cancel();
                }

                if (hrefCall != null) {
                    hrefCall.cancel();
                }

                if (productCall != null) {
                    productCall.cancel();
                }

                if (countCall != null) {
                    countCall.cancel();
                }
            }
        });


        this.view.register("reload", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                // Reloads all three parts for the current tab, with products starting again at
                // page 1.
                loadAll();
            }
        });

        this.view.register("update_tab", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                // Unboxes the pos parameter to an int before dispatching.
                int pos = (int) params.get("pos");

                selectTab(pos);
            }
        });

        this.view.register("event_load_more", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                int page = (int) params.get("page");

                loadProducts(tabPosition, page);
            }
        });
    }

    private void loadAll() {

        loadImages();
        loadHrefs();
        loadProducts(tabPosition, 1);
    }

    private void selectTab(int pos) {
        // All four cases do the same thing. A tap on the tab already selected, or any position
        // outside 0 to 3, changes nothing.
        switch (pos) {
            case 0:
                if (tabPosition != pos) {
                    // tabPosition still holds the previous tab here, because only loadProducts
                    // assigns the new one.
                    view.unhighlightTab(tabPosition);
                    view.highlightTab(pos);
                    loadProducts(pos, 1);
                }

                break;
            case 1:

                if (tabPosition != pos) {
                    view.unhighlightTab(tabPosition);
                    view.highlightTab(pos);
                    loadProducts(pos, 1);
                }

                break;
            case 2:
                if (tabPosition != pos) {
                    view.unhighlightTab(tabPosition);
                    view.highlightTab(pos);
                    loadProducts(pos, 1);
                }

                break;

            case 3:
                if (tabPosition != pos) {
                    view.unhighlightTab(tabPosition);
                    view.highlightTab(pos);
                    loadProducts(pos, 1);
                }

                break;
        }

    }

    /**
     * Starts loading one page of products for a tab and marks the products part as not ready until
     * its subscriber finishes.
     */
    private void loadProducts(final int position, final int page) {
        if (productCall != null) {
            productCall.cancel();
        }

        productsLoaded = false;

        ProductRepository productRepository = new ProductRepositoryImpl();

        // Each tab position from 0 to 3 has its own repository query; the page number is passed
        // through unchanged.
        switch (position) {
            case 0:
                productCall = productRepository.getHotProducts(page);
                break;

            case 1:
                productCall = productRepository.getNewProducts(page);

                break;

            case 2:
                productCall = productRepository.getProgressProducts(page);
                break;

            case 3:
                productCall = productRepository.getVipProducts(page);
                break;
        }

        productCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<List<ProductBean>>() {
            @Override
            public void onFinish() {
                // Readiness is counted on completion, so the loading state also clears when the
                // load fails.
                productsLoaded = true;
                productCall = null;

                checkReady();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showFetchFailed(view.getContext(), e);
            }

            @Override
            public void onSuccess(List<ProductBean> products) {
                // Page 1 replaces the product list and later pages append. Example:
                // event_load_more with page 2 while tab 1 is selected appends the second page of
                // that tab.
                view.showProducts(products, page == 1);

            }
        }));

        // Records the tab last requested, which later paging and reloads follow.
        tabPosition = position;
    }


    private void loadImages() {
        if (imageCall != null) {
            imageCall.cancel();
        }

        imagesLoaded = false;

        PromotionRepositoryImpl2 promotionRepository = new PromotionRepositoryImpl2();

        imageCall = promotionRepository.getHomeImages();

        imageCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<List<ImageBean>>() {
            @Override
            public void onFinish() {
                imagesLoaded = true;
                imageCall = null;

                checkReady();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showFetchFailed(view.getContext(), e);
            }

            @Override
            public void onSuccess(List<ImageBean> imageBeans) {
                view.showImages(imageBeans);
            }
        }));
    }

    private void loadHrefs() {
        if (hrefCall != null) {
            hrefCall.cancel();
        }

        hrefsLoaded = false;

        HrefProductRepository hrefProductRepository = new HrefProductRepository();

        hrefCall = hrefProductRepository.fetchHrefs();


        hrefCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<List<HrefBean>>() {
            @Override
            public void onFinish() {
                hrefsLoaded = true;
                hrefCall = null;
                checkReady();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showFetchFailed(view.getContext(), e);
            }

            @Override
            public void onSuccess(List<HrefBean> hrefBeans) {

                // Entries whose text is null or empty are dropped before display.
                List<HrefBean> newHrefList = new ArrayList<HrefBean>();

                for (HrefBean bean : hrefBeans) {
                    if (bean.text != null && !bean.text.isEmpty()) {
                        newHrefList.add(bean);
                    }
                }

                // When nothing remains, including when the server returned an empty list, a single
                // placeholder entry with the no-lucky-person tip is added. The list passed to the
                // view therefore always has at least one entry.
                if (newHrefList.size() == 0) {
                    HrefBean noWinner = new HrefBean();
                    noWinner.text = view.getContext().getString(R.string.tip_for_no_lucky_person);

                    newHrefList.add(noWinner);

                }

                view.showHrefs(newHrefList);
                view.setHrefsVisible(newHrefList.size() > 0);
            }
        }));
    }

    /**
     * Example: images and links have finished but products are still loading, so nothing happens
     * yet. When the product task finishes, its flag becomes true and refreshing stops. A later tab
     * switch or load more clears and sets productsLoaded again, so setRefreshing(false) is called
     * once more.
     */
    private void checkReady() {
        if (imagesLoaded && hrefsLoaded && productsLoaded) {
            view.setRefreshing(false);
        }
    }


}
