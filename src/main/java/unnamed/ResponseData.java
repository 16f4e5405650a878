/*
 * A plain bean that fastjson fills through its setters in RequestClient.requestData; data stays an
 * untyped Object, so callers must check its runtime type.
 */
package unnamed;

/** The envelope of a backend reply. */
public class ResponseData {
    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
