/*
 * Response for the post requests returnDongTai, dynamicAll and defaultgetLike. Each post carries
 * an id, womanId, status, author name and photo, creation time, text and an image string. Only
 * status has a setter, so it is the one field callers can update locally after the response
 * arrives.
 */
package cc.orange.entity;

import java.util.List;

public class PersonContentEntity extends BaseEntity {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int id;
        private int womanId;
        private int status;
        private String name;
        private String photo;
        private String createTime;
        private String dynamic;
        private String image;

        public int getId() {
            return id;
        }

        public int getWomanId() {
            return womanId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDynamic() {
            return dynamic;
        }

        public String getImage() {
            return image;
        }
    }
}
