/*
 * Retrofit interface describing the app's HTTP endpoints. RetrofitFactory.create builds an
 * implementation, and each method returns a Call that callers enqueue with a DefaultCallback.
 * Every POST is form-encoded, so each @Field becomes one key-value pair in the body. All of them
 * except notice send the stored token as the first field.
 */
package cc.orange.http;

import cc.orange.entity.BaseEntity;
import cc.orange.entity.ChatAnswerEntity;
import cc.orange.entity.ChatHistoryEntity;
import cc.orange.entity.FriendItemInfo;
import cc.orange.entity.KFChatListEntity;
import cc.orange.entity.MainPopuDataEntity;
import cc.orange.entity.MsgInfosVideoEntity;
import cc.orange.entity.NoticeEntity;
import cc.orange.entity.PersonContentEntity;

import com.xcheng.retrofit.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * Fetches the people that Discover2Fragment shows in its grid.
     */
    @FormUrlEncoded
    @POST("returnPerson")
    Call<MainPopuDataEntity> returnPerson(@Field("token") String token);

    /**
     * Sends one chat message to userid; only the envelope's code and msg come back.
     */
    @FormUrlEncoded
    @POST("saveChat")
    Call<BaseEntity> saveChat(@Field("token") String token, @Field("userid") String userid, @Field("message") String message);

    @FormUrlEncoded
    @POST("findChat")
    Call<ChatHistoryEntity> findChat(@Field("token") String token, @Field("uid") String uid);

    @FormUrlEncoded
    @POST("chatAnswer")
    Call<ChatAnswerEntity> chatAnswer(@Field("token") String token, @Field("uid") String uid);

    @FormUrlEncoded
    @POST("returnKefu")
    Call<BaseEntity> returnKefu(@Field("token") String token, @Field("content") String content);

    @FormUrlEncoded
    @POST("getKeFuChat")
    Call<KFChatListEntity> getKeFuChat(@Field("token") String token);

    @FormUrlEncoded
    @POST("getFriendList")
    Call<FriendItemInfo> getFriendList(@Field("token") String token);

    /**
     * Takes a user id and a type string; the response is only the status envelope.
     */
    @FormUrlEncoded
    @POST("noWatch")
    Call<BaseEntity> noWatch(@Field("token") String token, @Field("userId") String userId, @Field("type") String type);

    @FormUrlEncoded
    @POST("returnDongTai")
    Call<PersonContentEntity> returnDongTai(@Field("token") String token, @Field("uid") String uid);

    @FormUrlEncoded
    @POST("dynamicAll")
    Call<PersonContentEntity> dynamicAll(@Field("token") String token);

    /**
     * Takes a post id, a like marker id and a type, and answers with the same post list type as
     * the other post requests.
     */
    @FormUrlEncoded
    @POST("defaultgetLike")
    Call<PersonContentEntity> defaultgetLike(@Field("token") String token, @Field("publishId") String publishId,
                                             @Field("likeMarkId") String likeMarkId, @Field("type") String type);

    /**
     * homeVideo and getSpeedVideo take the same three fields and share one response type.
     */
    @FormUrlEncoded
    @POST("homeVideo")
    Call<MsgInfosVideoEntity> homeVideo(@Field("token") String token, @Field("type") String type, @Field("id") String id);

    @FormUrlEncoded
    @POST("getSpeedVideo")
    Call<MsgInfosVideoEntity> getSpeedVideo(@Field("token") String token, @Field("type") String type, @Field("id") String id);

    /**
     * The only GET endpoint, and the only one sent without a token.
     */
    @GET("notice")
    Call<NoticeEntity> notice();

    /**
     * Posts the text that SendDynamicActivity collects; the caller treats code 0 as success.
     */
    @FormUrlEncoded
    @POST("publishDynamic")
    Call<BaseEntity> publishDynamic(@Field("token") String token, @Field("dynamic") String dynamic);
}
