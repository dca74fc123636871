/*
 * Static wrappers for the comment endpoints. Each method builds one request through
 * Httper.getAyoRequest, using the session id from UserInfo.sid(), and tags it with the caller's
 * flag. It then adds query or form parameters and fires the request. Nothing is returned: the
 * parsed result reaches only the supplied BaseHttpCallback, typed by an anonymous TypeToken
 * subclass that keeps the generic type, such as List<ArticleCommentInfo>, available for
 * conversion. No state is shared between methods, so they can be called in any order.
 */
package car.more.worse.model.http.worker;

import car.more.worse.UserInfo;
import car.more.worse.model.bean.account.MyCommentInfo;
import car.more.worse.model.bean.comment.CommentVO;
import car.more.worse.model.bean.comment.RespCommentSubmit;
import car.more.worse.model.bean.top.ArticleCommentInfo;
import car.more.worse.model.http.Httper;

import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.converter.TypeToken;
import org.torbevo.lang.Lang;

public class WorkerComment {

	/**
	 * Pages the comment list for one article id. page is turned into text by string concatenation,
	 * so page 2 is sent as "2`, with no range check.
	 */
	public static void getCommentListByType(String flag, String aid,  int page, BaseHttpCallback<CommentVO> callback) {
		Httper.getAyoRequest(UserInfo.sid())
				.flag(flag)
				.url("http://service.app.example/api.php?r=user/comment/list")
				.actionGet()
				.queryString("id",aid)
				.queryString("page", ""+page)
				.callback(callback, new TypeToken<CommentVO>() {})
				.fire();
	}

	/**
	 * Sends the article id under the key "aid" with a fixed type of "1". getMyCommentForMe calls
	 * this same endpoint with only a page.
	 */
	public static void getHotCommentList(String flag, String aid, BaseHttpCallback<List<ArticleCommentInfo>> callback) {
		Httper.getAyoRequest(UserInfo.sid())
				.flag(flag)
				.url("http://comment.media.example/daogou/comment/new")
				.actionGet()
				.queryString("aid",aid)
				.queryString("type", "1")
				.callback(callback, new TypeToken<List<ArticleCommentInfo>>() {})
				.fire();
	}

	public static void zanComment(String flag, String id, BaseHttpCallback<Boolean> callback) {
		Httper.getAyoRequest(UserInfo.sid())
				.flag(flag)
				.url("http://service.app.example/api.php?r=user/comment/zan")
				.actionGet()
				.queryString("commentId",id)
				.callback(callback, new TypeToken<Boolean>() {})
				.fire();
	}

	/**
	 * A commentId that is null, empty or exactly "0" counts as absent, and the form is posted
	 * without it. Any other value, such as "57", is added as a commentId parameter to the same
	 * addComment route.
	 */
	public static void createComment(String flag, String articleId, String content, String commentId, BaseHttpCallback<RespCommentSubmit> callback) {
		if(Lang.isEmpty(commentId) || commentId.equals("0")){
			Httper.getAyoRequest(UserInfo.sid())
					.flag(flag)
					.url("http://service.app.example/api.php?r=user/comment/addComment")
					.actionPost()
					.param("articleId", articleId)
					.param("content", content)
					.callback(callback, new TypeToken<RespCommentSubmit>() {})
					.fire();
		}else{
			Httper.getAyoRequest(UserInfo.sid())
					.flag(flag)
					.url("http://service.app.example/api.php?r=user/comment/addComment")
					.actionPost()
					.param("articleId",articleId)
					.param("content",content)
					.param("commentId",Lang.isEmpty(commentId) ? "":commentId)
					.callback(callback, new TypeToken<RespCommentSubmit>() {})
					.fire();
		}
	}

	public static void getMyComment(String flag, int page, BaseHttpCallback<List<MyCommentInfo>> callback) {
		Httper.getAyoRequest(UserInfo.sid())
				.flag(flag)
				.url("http://service.app.example/api.php?r=user/comment/myCommentList")
				.actionGet()
				.queryString("page",""+page)
				.callback(callback, new TypeToken<List<MyCommentInfo>>() {})
				.fire();
	}
	public static void getAtMyComment(String flag, int page, BaseHttpCallback<List<MyCommentInfo>> callback) {
		Httper.getAyoRequest(UserInfo.sid())
				.flag(flag)
				.url("http://service.app.example/api.php?r=user/comment/AtMyCommentList")
				.actionGet()
				.queryString("page",""+page)
				.callback(callback, new TypeToken<List<MyCommentInfo>>() {})
				.fire();
	}

	/**
	 * Unlike getHotCommentList, which uses the same endpoint, this sends no article id and no
	 * type, only the page number.
	 */
	public static void getMyCommentForMe(String flag, int page, BaseHttpCallback<List<MyCommentInfo>> callback) {
		Httper.getAyoRequest(UserInfo.sid())
				.flag(flag)
				.url("http://comment.media.example/daogou/comment/new")
				.actionGet()
				.queryString("page",""+page)
				.callback(callback, new TypeToken<List<MyCommentInfo>>() {})
				.fire();
	}
}
