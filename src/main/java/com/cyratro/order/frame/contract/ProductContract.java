/*
 * Runs the product list: the Model fetches types and brands and products selected by a parameter
 * map, and the View shows each payload or an error.
 */
package com.cyratro.order.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.order.entity.ProductData;
import com.cyratro.order.entity.TypeAndBrandData;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.List;
import java.util.Map;

public interface ProductContract {

    interface Model extends BaseModel {

        Observable<ResponseData<TypeAndBrandData>> fetchTypesAndBrands();

        /**
         * params is an untyped String-to-Object map, so the compiler does not check its keys or
         * values.
         */
        Observable<ResponseData<List<ProductData>>> fetchProducts(Map<String, Object> params);

    }

    interface View extends BaseView {

        void showProducts(List<ProductData> products);

        void showTypesAndBrands(TypeAndBrandData typesAndBrands);

        void showError(int type, String error);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }

}
