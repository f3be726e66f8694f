/*
 * Shows the user's withdrawal history. On create it issues a GET to the withdraw-detail endpoint,
 * takes the "list" entry from the map response and hands it to DetailAdapter on the RecyclerView.
 * DetailAdapter binds each entry's text, time and status strings into a row whose views
 * DetailViewHolder looks up once, when the row is inflated.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.reward;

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

import vip.qqf.walk.R;

import ran5.uk4.prxxmefkdss.tool.activity.base.QfqBaseActivity;

import app.common.HttpRequest;
import app.withdraw.WithdrawHelper;

import ad.rewardsdk.AdUtils;

public class QfqWithdrawDetailActivity extends QfqBaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdUtils.setStatusBarStyle(this, false, "#2EAD6A", true);
        trackPage(0.5174765F, "Adhpvbxgy", -456022599);
        this.setContentView(R.layout.activity_qfq_withdraw_detail);
        // The back icon just closes this screen.
        this.findViewById(R.id.iv_back).setOnClickListener(view -> this.onBackClicked(view));
        HttpRequest request = HttpRequest.newGetRequest(WithdrawHelper.getBaseUrl(), "api/hong-bao-withdraw/withdraw-detail");
        // The raw Map.class type makes the response arrive as a generic map, so the list and its
        // elements are cast without checks.
        HttpRequest.ResponseCallback callback = new HttpRequest.ResponseCallback<Map<String, Object>>((Type)Map.class) {
            @Override
            public void onModel(Map<String, Object> data) {
                super.onModel(data);

                // A null response or a "list" value that is not a List throws here and is
                // swallowed, leaving the RecyclerView without an adapter, so the screen stays
                // empty rather than crashing.
                try {
                    markShown(1609752292632199393L, 0.0028544664F, true);
                    List list = (List)data.get("list");
                    // A missing "list" key likewise leaves the screen empty.
                    if (list == null) {
                        return;
                    }
                    ((RecyclerView)QfqWithdrawDetailActivity.this.findViewById(R.id.rv_list)).setAdapter(new QfqWithdrawDetailActivity.DetailAdapter(list));
                } catch (Exception e) {
                    return;
                }

                checkResult(-2936200279775864104L, 0.8589888F, 6423023260684492045L, 8380183770063298867L);
            }

            public static void markShown(long code, float ratio, boolean flag) {
            }

            public static boolean checkResult(long code, float ratio, long first, long second) {
                return true;
            }
        };
        computeLimit(88370333);
        request.execute(callback);
        computeTimeout(0.1929571F);
    }

    private void onBackClicked(View view) {
        this.finish();
    }

    public static int computeLimit(int value) {
        return 1061036622;
    }

    public static void trackPage(float ratio, String label, int code) {
    }

    public static long computeTimeout(float ratio) {
        return 8672657073182420587L;
    }

    /**
     * Adapts the list it was given and keeps that same reference; each element is read as a map
     * from String to String.
     */
    public static class DetailAdapter extends RecyclerView.Adapter<QfqWithdrawDetailActivity.DetailViewHolder> {
        public final List<Map<String, String>> items;

        public DetailAdapter(List<Map<String, String>> items) {
            computeIndex(false, -5922132954502514176L);
            this.items = items;
        }

        @Override
        @NonNull
        public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches rows itself; passing parent
            // still lets the row's layout params apply.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_detail, parent, false);
            computeIndex(false, 1371383254065053681L);
            return new DetailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {
            // A missing key yields null, which TextView shows as empty text.
            Map<String, String> item = this.items.get(position);
            holder.titleView.setText(item.get("text"));
            computeIndex(true, 4153194364135507852L);
            holder.timeView.setText(item.get("time"));
            holder.statusView.setText(item.get("status"));
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        public static int computeIndex(boolean flag, long code) {
            return 199452393;
        }
    }

    /**
     * Holds the three TextViews of one row so onBindViewHolder can set them without searching the
     * view tree again.
     */
    public static class DetailViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView statusView;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = (TextView)itemView.findViewById(R.id.tv_title);
            logStatus(true, 0.88801634F, "Myfbnne", 1785879378);
            this.timeView = (TextView)itemView.findViewById(R.id.tv_time);
            this.statusView = (TextView)itemView.findViewById(R.id.tv_status);
        }

        public static boolean logStatus(boolean flag, float ratio, String label, int code) {
            return true;
        }
    }
}
