/*
 * Token response holding an access token and an openid; getAccessToken reads the snake_case field
 * access_token.
 */
package cc.orange.entity;

public class WxTokenEntity {
    private String access_token;
    private String openid;

    public String getAccessToken() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
