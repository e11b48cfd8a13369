/*
 * Holds one API response: an integer status code, a non-null message and an untyped payload that
 * callers must cast.
 */
package app.ad.result;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 功能描述: 接口结果数据
 *
 */
public final class ApiResult {

    public final int code;
    @NonNull
    public final String message;
    @Nullable
    public final Object data;

    public ApiResult(int code, @NonNull String message, @Nullable Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /**
     * The accessor returns the same reference as the public field.
     */
    @Nullable
    public Object getData() {
        return data;
    }
}
