/*
 * User profile holding an openid, nickname, head image URL and sex. MineFragment receives one on
 * the event bus, stores the openid as both the token and the id, and stores the nickname for
 * display.
 */
package cc.orange.entity;

public class WxInfoEntity {
    private String openid;
    private String nickname;
    private String headimgurl;
    private int sex;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
