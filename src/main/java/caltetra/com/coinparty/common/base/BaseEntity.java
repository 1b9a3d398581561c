/*
 * Generic server response holding a success flag, error code and text, and a typed payload.
 */
package caltetra.com.coinparty.common.base;

public class BaseEntity<T> {
    public String errorInfo;
    public String errorCode;
    public boolean success;
    public T data;
}
