/*
 * Response to returnPerson: a list of people with id, name and photo. Discover2Fragment appends
 * these to the list its grid adapter shows.
 */
package cc.orange.entity;

import java.util.List;

public class MainPopuDataEntity extends BaseEntity {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int id;
        private String name;
        private String photo;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
