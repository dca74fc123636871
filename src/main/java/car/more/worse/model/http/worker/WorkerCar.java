/*
 * Fetches car catalogue data in three levels (brands, then series under a brand, then types under
 * a series) and submits the worker's or user's selections. The submit methods turn a list of beans
 * into one comma-separated id string through Strings.fromList with a per-bean converter, then send
 * it as a single query parameter. Every request uses UserInfo.sid() and parses its reply into the
 * type its TypeToken names. The anonymous TypeToken subclass keeps generic types such as
 * List<CarBrand> available at runtime.
 */
package car.more.worse.model.http.worker;

import car.more.worse.UserInfo;
import car.more.worse.model.bean.TagTech;
import car.more.worse.model.bean.car.CarBrand;
import car.more.worse.model.bean.car.CarSeries;
import car.more.worse.model.bean.car.CarTypeWrapper;
import car.more.worse.model.bean.car.RespCarSeries;
import car.more.worse.model.http.Httper;

import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.converter.TypeToken;
import org.torbevo.lang.Strings;

/**
 * Static-only holder; the brand, series and type lookups depend on each other only through the ids
 * callers pass from one reply into the next call.
 */
public class WorkerCar {

    /**
     * 汽车品牌列表
     */
    public static void getCarBrands(String flag, BaseHttpCallback<List<CarBrand>> callback){
        // The brand list request always sends type "2"; no argument changes it.
        String url = "http://api.carfix.example/api.php?r=site/BrandP";

        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("type", "2")
                .callback(callback, new TypeToken<List<CarBrand>>(){})
                .fire();
    }

    /**
     * 某品牌下的汽车种类
     */
    public static void getCarsLevel2(String flag, String brandId, BaseHttpCallback<List<RespCarSeries>> callback){
        // The brand's id is sent as id, and the reply is a list of RespCarSeries rather than
        // CarSeries.
        String url = "http://api.carfix.example/api.php?r=site/Brand";

        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("id", brandId)
                .callback(callback, new TypeToken<List<RespCarSeries>>(){})
                .fire();
    }

    /**
     * 某车系下的车型
     */
    public static void getCarsTypes(String flag, String seriesId, String name, BaseHttpCallback<CarTypeWrapper> callback){
        // The series id is sent as pserid together with name.
        String url = "http://api.carfix.example/api.php?r=site/CarSerise";

        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("pserid", seriesId)
                .queryString("name", name)
                .callback(callback, new TypeToken<CarTypeWrapper>(){})
                .fire();
    }


    /**
     * 师傅端  提交技术标签
     */
    public static void submitFixerTechTags(String flag, List<TagTech> cars, BaseHttpCallback<Boolean> callback){
        // Each TagTech maps to its tagId, and the ids are joined with the "," separator; for
        // example, tags 3 and 7 give "3,7", sent as ids.
        String ids = Strings.fromList(cars, ",", new Strings.BeanToStringConverter<TagTech>() {
            @Override
            public String toString(TagTech carSeries) {
                return carSeries.tagId;
            }
        });
        String url = "http://api.carfix.example/api.php?r=skill/skill/AddTag";

        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("ids", ids)
                .callback(callback, new TypeToken<Boolean>(){})
                .fire();
    }
    /**
     * 师傅端  提交维修的汽车品牌
     */
    public static void submitFixerCars(String flag, List<CarBrand> cars, boolean recomendTop, BaseHttpCallback<Boolean> callback){
        // Each CarBrand maps to its id, and the joined string is sent as ids; recommend is "1"
        // when recomendTop is true and "0" otherwise.
        String ids = Strings.fromList(cars, ",", new Strings.BeanToStringConverter<CarBrand>() {
            @Override
            public String toString(CarBrand carSeries) {
                return carSeries.id;
            }
        });
        String url = "http://api.carfix.example/api.php?r=skill/skill/CarHandle";

        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("ids", ids)
                .queryString("recommend", recomendTop ? "1" : "0")
                .callback(callback, new TypeToken<Boolean>(){})
                .fire();
    }

    /**
     * 用户端  提交汽车车系
     */
    public static void submitBreakerCars(String flag, List<CarSeries> cars, BaseHttpCallback<Boolean> callback){
        // Each CarSeries maps to its pserid, and the joined string goes out as pids to the user/
        // endpoint, not as ids.
        String ids = Strings.fromList(cars, ",", new Strings.BeanToStringConverter<CarSeries>() {
            @Override
            public String toString(CarSeries car) {
                return car.pserid;
            }
        });
        String url = "http://api.carfix.example/api.php?r=user/user/CarHandle";

        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("pids", ids)
                .callback(callback, new TypeToken<Boolean>(){})
                .fire();
    }

}
