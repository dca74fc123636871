/*
 * Static wrappers for the jifen endpoints. Every method picks its route at call time from
 * Core.isBreaker(): when it returns true the user/pexchange path is used, otherwise the matching
 * skill/pexchange path. So one method can reach both routes in a session if that value changes
 * between calls. Each call builds one request with UserInfo.sid(), sets flag, HTTP method and
 * parameters, and delivers the parsed result only through the callback via an anonymous TypeToken.
 * The product-list methods share two routes and differ only in the fixed type and limit strings
 * they send.
 */
package car.more.worse.model.http.worker;

import car.more.worse.Core;
import car.more.worse.UserInfo;
import car.more.worse.model.bean.jifen.JFDetail;
import car.more.worse.model.bean.jifen.JFHistory;
import car.more.worse.model.bean.jifen.JFProduct;
import car.more.worse.model.bean.jifen.JFResult;
import car.more.worse.model.bean.jifen.JifenBanner;
import car.more.worse.model.bean.jifen.UserData;
import car.more.worse.model.http.Httper;

import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.converter.TypeToken;

/**
 * ## 积分API
 */
public class WorkerJifen {

	/**
	 * 个人积分信息(没有个人信息)
	 */
	public static void getUserData(String flag, BaseHttpCallback<UserData> callback) {
		// No query parameters are sent, so the session id passed to getAyoRequest is the only
		// thing identifying whose data comes back.
		Httper.getAyoRequest(UserInfo.sid())
				.flag(flag)
				.url(Core.isBreaker() ? "http://service.app.example/api.php?r=user/pexchange/NoInformation" : "http://service.app.example/api.php?r=skill/pexchange/NoInformation")
				.actionGet()
				.callback(callback, new TypeToken<UserData>() {
				})
				.fire();
	}

	/**
	 * 积分轮播图
	 */
	public static void getBanner(String flag, BaseHttpCallback<List<JifenBanner>> callback) {
		Httper.getAyoRequest(UserInfo.sid())
				.flag(flag)
				.url(Core.isBreaker() ? "http://service.app.example/api.php?r=user/pexchange/focuslist" : "http://service.app.example/api.php?r=skill/pexchange/focuslist")
				.actionGet()
				.callback(callback, new TypeToken<List<JifenBanner>>() {
				})
				.fire();
	}

	/**
	 * 根据类型查看积分商品
	 */
	public static void getProducts(String flag, String type, BaseHttpCallback<List<JFProduct>> callback) {
		// type is forwarded unchanged as the query value, with no check for null or empty input.
		Httper.getAyoRequest(UserInfo.sid())
				.flag(flag)
				.url(Core.isBreaker() ? "http://service.app.example/api.php?r=user/pexchange/listByType" : "http://service.app.example/api.php?r=skill/pexchange/listByType")
				.actionGet()
				.queryString("type", type)
				.callback(callback, new TypeToken<List<JFProduct>>() {
				})
				.fire();
	}

	/**
	 * 首页4个可兑换商品
	 */
	public static void getProductCanBeBuy(String flag, BaseHttpCallback<List<JFProduct>> callback) {
		// Uses the same ExchangeableGoods route as getAllProductCanBeBuy. Only the limit string
		// differs: "4" here and "100" there.
		Httper.getAyoRequest(UserInfo.sid())
				.flag(flag)
				.url(Core.isBreaker() ? "http://service.app.example/api.php?r=user/pexchange/ExchangeableGoods" : "http://service.app.example/api.php?r=skill/pexchange/ExchangeableGoods")
				.actionGet()
				.queryString("limit","4")
				.callback(callback, new TypeToken<List<JFProduct>>() {})
				.fire();
	}

	/**
	 * 所有可兑换商品列表
	 */
	public static void getAllProductCanBeBuy(String flag, BaseHttpCallback<List<JFProduct>> callback) {
		Httper.getAyoRequest(UserInfo.sid())
				.flag(flag)
				.url(Core.isBreaker() ? "http://service.app.example/api.php?r=user/pexchange/ExchangeableGoods" : "http://service.app.example/api.php?r=skill/pexchange/ExchangeableGoods")
				.actionGet()
				.queryString("limit","100")
				.callback(callback, new TypeToken<List<JFProduct>>() {})
				.fire();
	}

	/**
	 * 首页4个推荐的积分商品
	 */
	public static void getProductByRecommended(String flag, BaseHttpCallback<List<JFProduct>> callback) {
		// Sends type "1" with limit "4". getAllProductByRecommended sends the same type with no
		// limit key at all.
		Httper.getAyoRequest(UserInfo.sid())
				.flag(flag)
				.url(Core.isBreaker() ? "http://service.app.example/api.php?r=user/pexchange/list" : "http://service.app.example/api.php?r=skill/pexchange/list")
				.actionGet()
				.queryString("type","1")
				.queryString("limit","4")
				.callback(callback, new TypeToken<List<JFProduct>>() {})
				.fire();
	}

	/**
	 * 所有推荐的积分商品
	 */
	public static void getAllProductByRecommended(String flag, BaseHttpCallback<List<JFProduct>> callback) {
		Httper.getAyoRequest(UserInfo.sid())
				.flag(flag)
				.url(Core.isBreaker() ? "http://service.app.example/api.php?r=user/pexchange/list" : "http://service.app.example/api.php?r=skill/pexchange/list")
				.actionGet()
				.queryString("type","1")
				.callback(callback, new TypeToken<List<JFProduct>>() {})
				.fire();
	}

	/**
	 * 所有积分商品
	 */
	public static void getProductByAll(String flag, BaseHttpCallback<List<JFProduct>> callback) {
		// limit is sent as an empty string rather than left out. getAllProductByRecommended and
		// getAllProductByNewest omit the key instead.
		Httper.getAyoRequest(UserInfo.sid())
				.flag(flag)
				.url(Core.isBreaker()? "http://service.app.example/api.php?r=user/pexchange/list": "http://service.app.example/api.php?r=skill/pexchange/list")
				.actionGet()
				.queryString("type","0")
				.queryString("limit","")
				.callback(callback, new TypeToken<List<JFProduct>>() {})
				.fire();
	}

	/**
	 * 前4个新上商品
	 */
	public static void getProductByNewest(String flag, BaseHttpCallback<List<JFProduct>> callback) {
		// Shares the list route with the recommended and all-product calls. This one sends type
		// "2" with limit "4"; getAllProductByNewest sends type "2" without a limit.
		Httper.getAyoRequest(UserInfo.sid())
				.flag(flag)
				.url(Core.isBreaker()? "http://service.app.example/api.php?r=user/pexchange/list": "http://service.app.example/api.php?r=skill/pexchange/list")
				.actionGet()
				.queryString("type","2")
				.queryString("limit","4")
				.callback(callback, new TypeToken<List<JFProduct>>() {})
				.fire();
	}

	/**
	 * type=2时，所用新上商品
	 */
	public static void getAllProductByNewest(String flag, BaseHttpCallback<List<JFProduct>> callback) {
		Httper.getAyoRequest(UserInfo.sid())
				.flag(flag)
				.url(Core.isBreaker()? "http://service.app.example/api.php?r=user/pexchange/list": "http://service.app.example/api.php?r=skill/pexchange/list")
				.actionGet()
				.queryString("type","2")
				.callback(callback, new TypeToken<List<JFProduct>>() {})
				.fire();
	}

	/**
	 * 兑换历史
	 */
	public static void getJifenHistory(String flag, BaseHttpCallback<List<JFHistory>> callback) {
		Httper.getAyoRequest(UserInfo.sid())
				.flag(flag)
				.url(Core.isBreaker()? "http://service.app.example/api.php?r=user/pexchange/PrizeList": "http://service.app.example/api.php?r=skill/pexchange/PrizeList")
				.actionGet()
				.callback(callback, new TypeToken<List<JFHistory>>() {})
				.fire();
	}

	/**
	 * Loads one product's detail, with the id sent as a query value on a GET.
	 */
	public static void getDetail(String flag, String id, BaseHttpCallback<JFDetail> callback) {
		Httper.getAyoRequest(UserInfo.sid())
				.flag(flag)
				.url(Core.isBreaker()? "http://service.app.example/api.php?r=user/pexchange/info": "http://service.app.example/api.php?r=skill/pexchange/info")
				.actionGet()
				.queryString("id",id)
				.callback(callback, new TypeToken<JFDetail>() {})
				.fire();
	}

	/**
	 * The exchange itself is sent as a GET carrying only the product id, and the outcome comes
	 * back as a JFResult through the callback.
	 */
	public static void submit(String flag, String id, BaseHttpCallback<JFResult> callback) {
		Httper.getAyoRequest(UserInfo.sid())
				.flag(flag)
				.url(Core.isBreaker()? "http://service.app.example/api.php?r=user/pexchange/ex": "http://service.app.example/api.php?r=skill/pexchange/ex")
				.actionGet()
				.queryString("id",id)
				.callback(callback, new TypeToken<JFResult>() {})
				.fire();
	}

	/**
	 * Posts the delivery details as form parameters. The addr argument goes out under the key
	 * "address", while id, phone and name keep their own names.
	 */
	public static void submitAddrInfo(String flag, String id, String phone, String name, String addr, BaseHttpCallback<Boolean> callback) {
		Httper.getAyoRequest(UserInfo.sid())
				.flag(flag)
				.url(Core.isBreaker()? "http://service.app.example/api.php?r=user/pexchange/Information": "http://service.app.example/api.php?r=skill/pexchange/Information")
				.actionPost()
				.param("id", id)
				.param("phone", phone)
				.param("name", name)
				.param("address", addr)
				.callback(callback, new TypeToken<Boolean>() {})
				.fire();
	}
}
