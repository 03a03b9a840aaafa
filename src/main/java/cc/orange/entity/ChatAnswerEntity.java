/*
 * Response to the chatAnswer request, whose data carries a single details string.
 */
package cc.orange.entity;

public class ChatAnswerEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String details;

        public String getDetails() {
            return details;
        }
    }
}
