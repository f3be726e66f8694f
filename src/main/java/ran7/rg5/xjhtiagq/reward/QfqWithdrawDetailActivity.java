/*
 * Loads the user's withdrawal records from the server and lists them on screen. onCreate sets up
 * the status bar, layout and back button, then issues a GET request whose JSON response is read as
 * a raw map. The "list" entry is treated as a list of string maps and handed to DetailAdapter,
 * which binds each entry's text, time and status into a DetailViewHolder row. Any problem reading
 * the response is swallowed, so the list simply stays empty.
 */
package ran7.rg5.xjhtiagq.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import com.wallet.sdk.R;
import com.wallet.sdk.util.QfqHttpUtil;

import ran8.uyfss2.smgtgmsq.tool.activity.base.QfqBaseActivity;

import com.uikit.core.widget.statusbar.StatusBarHelper;

import com.commonlib.core.app.AppHelper;

/**
 * 提现明细页面
 */
public class QfqWithdrawDetailActivity extends QfqBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar is styled before setContentView so the layout is drawn with the chosen
        // bar colour from the start.
        StatusBarHelper.setup(this, false, "#2EAD6A", true);
        setContentView(R.layout.activity_qfq_withdraw_detail);

        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);

        QfqHttpUtil.createGetRequest(AppHelper.getServerUrl(), "api/hong-bao-withdraw/withdraw-detail")
                .execute(new QfqHttpUtil.JsonCallback<Map<String, Object>>((Type) Map.class) {
                    @Override
                    public void onSuccess(Map<String, Object> result) {
                        super.onSuccess(result);
                        // A null result, a missing key or a wrong value shape throws inside this
                        // block and is ignored, leaving no adapter set.
                        try {
                            List<Map<String, String>> list = (List<Map<String, String>>) result.get("list");
                            // A response without "list" shows an empty page rather than an error.
                            if (list == null) {
                                return;
                            }
                            RecyclerView recyclerView = QfqWithdrawDetailActivity.this.findViewById(R.id.rv_list);
                            recyclerView.setAdapter(new DetailAdapter(list));
                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    private void onBackClicked(View view) {
        finish();
    }

    public static class DetailAdapter extends RecyclerView.Adapter<DetailViewHolder> {
        /**
         * Keeps the caller's list reference as given; row count and content follow whatever that
         * list holds.
         */
        public final List<Map<String, String>> items;

        public DetailAdapter(List<Map<String, String>> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false lets the row use the RecyclerView's
            // layout params while leaving attachment to the RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_detail, parent, false);
            return new DetailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {
            // Each row reads the "text", "time" and "status" keys; a missing key yields null,
            // which shows as empty text.
            Map<String, String> item = items.get(position);
            holder.title.setText(item.get("text"));
            holder.time.setText(item.get("time"));
            holder.status.setText(item.get("status"));
        }
    }

    /**
     * Looks up the three row TextViews once per holder, so binding reuses them instead of
     * searching the view tree for each row.
     */
    public static class DetailViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView time;
        public TextView status;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_time);
            status = itemView.findViewById(R.id.tv_status);
        }
    }
}
