/*
 * Response to the getFriendList request. Its data holds two lists, socSuser and socWomen. Both use
 * the same element type, which carries a number, name, age, introduce text and head photo. All
 * fields are read-only once parsed.
 */
package cc.orange.entity;

import java.util.List;

public class FriendItemInfo extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<SocWomenDTO> socSuser;
        private List<SocWomenDTO> socWomen;

        public List<SocWomenDTO> getSocSuser() {
            return socSuser;
        }

        public List<SocWomenDTO> getSocWomen() {
            return socWomen;
        }

        /**
         * Because both lists share this type, code that reads either list handles its items the
         * same way.
         */
        public static class SocWomenDTO {
            private String number;
            private String name;
            private int age;
            private String introduce;
            private String headPhoto;

            public String getNumber() {
                return number;
            }

            public String getName() {
                return name;
            }

            public int getAge() {
                return age;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getHeadPhoto() {
                return headPhoto;
            }
        }
    }
}
