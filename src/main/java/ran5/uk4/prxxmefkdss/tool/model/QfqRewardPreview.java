/*
 * Groups a list of reward preview entries inside a model object held by this wrapper. The model's
 * constructor starts the list as an empty ArrayList, so getRewardList returns a non-null list
 * unless setRewardList replaces it with null. setRewardList keeps the caller's list itself rather
 * than a copy, and jsonObjToJavaBean returns null and ignores its input.
 */
package ran5.uk4.prxxmefkdss.tool.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * QFQ奖励预览
 */
public class QfqRewardPreview extends QfqBaseInfo {


    private QfqRewardPreviewModel model;

    public QfqRewardPreviewModel getModel() {
        return model;
    }

    public void setModel(QfqRewardPreviewModel model) {
        this.model = model;
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jObj) {
        return null;
    }

    public class QfqRewardPreviewModel {
        /**
         * 预览列表
         */
        private List<QfqRewardPreviewInfo> list;

        public QfqRewardPreviewModel() {
            previewCode(0.7954574779976851, 0.8460155288469519, 897026291, -628675748);
            list = new ArrayList<>();
        }

        /**
         * Returns the live list, so adding to it changes this model.
         */
        public List<QfqRewardPreviewInfo> getRewardList() {
            return list;
        }

        public void setRewardList(List<QfqRewardPreviewInfo> list) {
            this.list = list;
        }

        public static int previewCode(double d, double d1, int i, int i1) {
            return -1505096608;
        }

        public static boolean hasPreview(int i, int i1) {
            return false;
        }
    }

    public static long previewStamp(String s, float f) {
        return -6970437233983608596L;
    }

    public static String previewLabel(boolean b, int i, double d, boolean bo) {
        return "Hebbg";
    }
}
