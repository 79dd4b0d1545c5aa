/*
 * Declares the app's HTTP calls as a Retrofit interface and builds one shared implementation. The
 * base URL comes from the server_url string, Gson converts the bodies, and every call returns an
 * RxJava 2 Observable. The three user methods hit the same endpoint with the same query and differ
 * only in which model Gson fills from the reply.
 */
package tv.zenlemex.core.network;

import com.calridex.audiochat.onevone.models.Person;
import com.fujinyumo.ug.R;
import com.gj.basemodule.db.model.IMUserInfo;
import com.zenlemex.chatapp.dynamic.model.DynamicBean;
import com.zenlemex.chatapp.friends.model.OtherUserInfo;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import tv.zenlemex.core.network.response.HttpResponse;
import tv.zenlemex.core.util.UIUtils;

public interface Api {
    /**
     * Built the first time Api is touched. UIUtils.getString reads through
     * CoreApplication.instance, so the Application must have run onCreate by then. Retrofit
     * rejects a base URL whose path does not end in a slash.
     */
    Api INSTANCE = new Retrofit.Builder()
            .baseUrl(UIUtils.getString(R.string.server_url))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(Api.class);

    @GET("user")
    Observable<IMUserInfo> userInfo(@Query("uid") String uid);

    @GET("user")
    Observable<OtherUserInfo> otherUserInfo(@Query("uid") String uid);

    @GET("user")
    Observable<Person> person(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("remark")
    Observable<HttpResponse> setRemark(@Field("uid") String uid, @Field("remark") String remark);

    @GET("feed")
    Observable<List<DynamicBean>> feed();
}
