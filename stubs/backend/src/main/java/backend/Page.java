// Part of the backend stand-in: one page of a list as the apps read it, {page_total, info},
// page_curr counted from 1, 10 rows a page.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Page {

    public static final int SIZE = 10;

    public static Map<String, Object> of(List<?> rows, Request request) {
        int page = Math.max(1, request.intParam("page_curr", 1));
        int from = Math.min(rows.size(), (page - 1) * SIZE);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("page_total", (rows.size() + SIZE - 1) / SIZE);
        data.put("info", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + SIZE))));
        return data;
    }
}
