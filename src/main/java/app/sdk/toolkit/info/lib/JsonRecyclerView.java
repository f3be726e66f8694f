package app.sdk.toolkit.info.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.sdk.toolkit.info.lib.view.JsonItemView;

/**
 * Shows a JSON text as a list of rows, one per key or array element, indented by depth; objects and
 * arrays show their children below them. A tap on a row hands that row to the value click listener.
 */
public class JsonRecyclerView extends RecyclerView {

    public interface OnValueClickListener {
        void onValueClick(JsonItemView itemView);
    }

    public static class Row {
        public final int depth;
        public final String key;
        public final String value;

        public Row(int depth, String key, String value) {
            this.depth = depth;
            this.key = key;
            this.value = value;
        }
    }

    public final List<Row> rows = new ArrayList<>();
    public float textSize = 14;
    public OnValueClickListener valueClickListener;

    public JsonRecyclerView(Context context) {
        this(context, null);
    }

    public JsonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new RowAdapter());
    }

    public void setTextSize(float sp) {
        textSize = sp;
        getAdapter().notifyDataSetChanged();
    }

    public void setOnValueClickListener(OnValueClickListener listener) {
        valueClickListener = listener;
    }

    /**
     * Replaces the rows with those of the JSON text; text that is not JSON shows as one row.
     */
    public void setJsonData(String json) {
        rows.clear();
        try {
            addRows(0, null, new JSONTokener(json).nextValue());
        } catch (Exception e) {
            rows.clear();
            rows.add(new Row(0, null, json));
        }
        getAdapter().notifyDataSetChanged();
    }

    private void addRows(int depth, String key, Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            rows.add(new Row(depth, key, "{" + object.length() + "}"));
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String name = keys.next();
                addRows(depth + 1, name, object.get(name));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            rows.add(new Row(depth, key, "[" + array.length() + "]"));
            for (int i = 0; i < array.length(); i++) {
                addRows(depth + 1, String.valueOf(i), array.get(i));
            }
        } else {
            rows.add(new Row(depth, key, String.valueOf(value)));
        }
    }

    public class RowAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            JsonItemView itemView = new JsonItemView(parent.getContext());
            itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            itemView.setOnClickListener(v -> {
                if (valueClickListener != null) {
                    valueClickListener.onValueClick((JsonItemView) v);
                }
            });
            return new ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Row row = rows.get(position);
            ((JsonItemView) holder.itemView).bind(row.depth, row.key, row.value, textSize);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
