/*
 * Lists four store targets, each paired with a fixed string that getValue returns; for example,
 * HUAWEI_CHINA gives "huaweiChina".
 */
package app.injection;

import org.jetbrains.annotations.NotNull;

public enum StoreType {
    GOOGLE_PLAY("googlePlay"),
    HUAWEI_REST_OF_WORLD("huaweiRoW"),
    HUAWEI_CHINA("huaweiChina"),
    NO_STORE("noStore");

    public final String getValue() {
        return this.value;
    }

    StoreType(String value) {
        this.value = value;
    }

    @NotNull
    private final String value;
}
