/*
 * Declares two remote lookups: a list of HrefBean items and one page of ProductBean results.
 */
package com.app.milier.repository;

import com.app.milier.common.Task;
import com.jalmerix.api.bean.HrefBean;
import com.jalmerix.api.bean.ProductBean;

import java.util.List;

public interface HrefProductSource {
    Task<List<HrefBean>> fetchHrefs();

    Task<List<ProductBean>> fetchProducts(int pageIndex);
}
