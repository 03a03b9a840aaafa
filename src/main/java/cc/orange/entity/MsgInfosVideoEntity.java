/*
 * Response shared by homeVideo and getSpeedVideo. Each item has a name, age, signature and photo,
 * plus a nested socVideo. SocVideo is declared beside Data, not inside it, and carries only a
 * womanId.
 */
package cc.orange.entity;

import java.util.List;

public class MsgInfosVideoEntity extends BaseEntity {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String womanName;
        private int age;
        private String signature;
        private String photo;
        private SocVideo socVideo;

        public String getWomanName() {
            return womanName;
        }

        public int getAge() {
            return age;
        }

        public String getSignature() {
            return signature;
        }

        public String getPhoto() {
            return photo;
        }

        public SocVideo getSocVideo() {
            return socVideo;
        }
    }

    public static class SocVideo {
        private int womanId;

        public int getWomanId() {
            return womanId;
        }
    }
}
