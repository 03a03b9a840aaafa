/*
 * Immutable holder for one int value named hight, set only through the constructor.
 */
package cc.orange.entity;

public class HightEntity {
    private final int hight;

    public HightEntity(int hight) {
        this.hight = hight;
    }

    public int getHight() {
        return hight;
    }
}
