package cn.com.cynovo.common_base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The weather server's answer to an iquery call: {"Name": method, "Rows": [...]}.
 */
public class BaseResponse<T> {
    public String Name;
    public List<T> Rows = new ArrayList<>();

    public String getName() {
        return Name;
    }

    public List<T> getRows() {
        return Rows == null ? new ArrayList<>() : Rows;
    }
}
