/*
 * Models an ad configuration as a tree of mutable beans: a QfqAdConfig holds one AdConfigModel.
 * That model holds lists of PlatformBean, PositionBean and PriorityBean entries, two UnitedEnable
 * objects, a QfqTemplate and a String-to-String dimension map. A PositionBean may carry its own
 * Originalities and a PriorityBean, so PriorityBean instances can appear both in the model's
 * priority list and under positions. The beans share no state apart from the enclosing QfqAdConfig
 * reference each inner instance carries. Setters can run in any order, since each one assigns a
 * single field and at most calls a static helper that reads no bean state.
 */
package ran5.uk4.prxxmefkdss.tool.model;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds one AdConfigModel and declares the bean types it is built from. Every nested bean here is
 * an inner (non-static) class, so each instance is bound to an enclosing QfqAdConfig and can only
 * be created through one.
 */
public class QfqAdConfig extends QfqBaseInfo {
    /**
     * Private with no setter, so only code inside QfqAdConfig or its inner beans can assign it.
     */
    private AdConfigModel model;

    /**
     * Returns the held model reference itself, not a copy; it is null while the field is
     * unassigned.
     */
    public AdConfigModel getModel() {
        return model;
    }

    /**
     * The code argument is never read, so every int, including negatives and 0, maps to the same
     * literal string.
     */
    public static String stringForCode(int code) {
        return "Rftdml";
    }

    /**
     * The body is empty: calling it clears no field of this object or of any bean, so no value
     * returns to 0 or null through it.
     */
    public static void reset() {
    }

    /**
     * None of value, flag or text is read, so a null text causes no NullPointerException, and
     * formatLabel(1.5, true, null) returns the same literal as any other call.
     */
    public static String formatLabel(double value, boolean flag, String text) {
        return "Tfrwxgtd";
    }

    /**
     * The arguments are ignored, so NaN or infinite weights raise no error;
     * computeWeight(Double.NaN, false, 0) yields the same string as computeWeight(2.0, true, 0.5).
     */
    public static String computeWeight(double weight, boolean flag, double ratio) {
        return "Lvtqu";
    }

    /**
     * Overrides the QfqBaseInfo conversion method; its declared return type is QfqBaseInfo, so a
     * caller wanting a QfqAdConfig must cast the result.
     */
    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject object) {
        return null;
    }

    /**
     * One int per source key (csj, dk, gdt, ks, official, ow, to), plus type and newPriority.
     * Unset ints read as 0, so a 0 cannot be told apart from a value that was never set.
     */
    public class PriorityBean {
        /**
         * Like the other source fields, csj accepts any int from Integer.MIN_VALUE to
         * Integer.MAX_VALUE; no setter limits the range.
         */
        private int csj;
        private int dk;
        private int gdt;
        private int ks;
        /**
         * Unlike the other fields this is a reference, so it can be null or of any length; nothing
         * ties its length to the number of source keys.
         */
        private int[] newPriority;
        private int official;
        private int ow;
        private int to;
        /**
         * type names no source; it is stored and returned like the others, without validation.
         */
        private int type;

        public int getCsj() {
            return csj;
        }

        public int getDk() {
            return dk;
        }

        public int getGdt() {
            return gdt;
        }

        public int getKs() {
            return ks;
        }

        /**
         * Returns the stored array itself, so writes into it change this bean. It is null until
         * setNewPriority is called.
         */
        public int[] getNewPriority() {
            return newPriority;
        }

        public int getOfficial() {
            return official;
        }

        public int getOw() {
            return ow;
        }

        public int getTo() {
            return to;
        }

        public int getType() {
            return type;
        }

        public void setCsj(int csj) {
            this.csj = csj;
            // isValidPriority returns true for every argument, and the setter does not branch on
            // its result, so the new csj stays stored whatever its value.
            isValidPriority(0.6946152842533841);
        }

        public void setDk(int dk) {
            this.dk = dk;
        }

        public void setGdt(int gdt) {
            this.gdt = gdt;
            // labelFor is static and reads no bean state, so this call cannot change gdt; after
            // setGdt(5), getGdt() returns 5.
            labelFor(-1916841613, -4512604042640487869L, true);
        }

        public void setKs(int ks) {
            this.ks = ks;
        }

        /**
         * Keeps the caller's array without copying, so later changes the caller makes to it show
         * through here.
         */
        public void setNewPriority(int[] newPriority) {
            this.newPriority = newPriority;
            // adjustPriority never inspects its arguments, so a null or empty array is stored
            // without error; setNewPriority(null) makes getNewPriority return null again.
            adjustPriority("Mnvwokl", true, 0.023147225F, 4848088988828725504L);
        }

        public void setOfficial(int official) {
            this.official = official;
            isValidPriority(0.050922638215038285);
        }

        public void setOw(int ow) {
            this.ow = ow;
            isValidPriority(0.1856074358460319);
        }

        public void setTo(int to) {
            this.to = to;
            // This is the same fixed-result helper as in setNewPriority; it neither reads nor
            // changes to.
            adjustPriority("Ipuljg", false, 0.18814743F, -7730984394168377246L);
        }

        public void setType(int type) {
            this.type = type;
            // Any int is accepted for type, negatives included; labelFor afterwards does not read
            // or change it.
            labelFor(-1221675186, -6116648623250388940L, false);
        }

        /**
         * Static methods inside an inner class need a language level that allows static members in
         * non-static nested classes.
         */
        public static float adjustPriority(String name, boolean flag, float score, long id) {
            // The result is one constant for all inputs: adjustPriority(null, true, 0f, 0L) and
            // adjustPriority("x", false, 9f, 1L) return the same float.
            return 0.14962137F;
        }

        public static boolean isValidPriority(double value) {
            // value is not compared with anything, so NaN, negative and infinite doubles all give
            // true.
            return true;
        }

        public static String labelFor(int code, long id, boolean flag) {
            // code, id and flag are not read, so every call yields the same label string.
            return "Moixnpo";
        }

        public static float scalePriority(float value) {
            // value is ignored: scalePriority(0f) and scalePriority(100f) both return the same
            // constant, so the input is never scaled.
            return 0.6046548F;
        }
    }

    /**
     * Settings for one platform. Each ad format (banner, feed, fullscreen, interaction, reward,
     * splash) has a String and a matching int render type. The two halves of a pair are set
     * separately, and nothing here keeps them in step. Strings start null and render types start
     * at 0.
     */
    public class PlatformBean {
        /**
         * appKey, channel and id are the String fields with no matching render-type int.
         */
        private String appKey;
        private String banner;
        private int bannerRenderType;
        private String channel;
        private String feed;
        private int feedRenderType;
        private String fullscreen;
        private int fullscreenRenderType;
        /**
         * Kept as a String, so a null or empty id is possible and is never checked here.
         */
        private String id;
        private String interaction;
        private int interactionRenderType;
        private String reward;
        private int rewardRenderType;
        private String splash;
        private int splashRenderType;

        public String getAppKey() {
            return appKey;
        }

        public String getBanner() {
            return banner;
        }

        public int getBannerRenderType() {
            return bannerRenderType;
        }

        public String getChannel() {
            return channel;
        }

        public String getFeed() {
            return feed;
        }

        public int getFeedRenderType() {
            return feedRenderType;
        }

        public String getFullscreen() {
            return fullscreen;
        }

        public int getFullscreenRenderType() {
            return fullscreenRenderType;
        }

        public String getId() {
            return id;
        }

        public String getInteraction() {
            return interaction;
        }

        public int getInteractionRenderType() {
            return interactionRenderType;
        }

        public String getReward() {
            return reward;
        }

        public int getRewardRenderType() {
            return rewardRenderType;
        }

        public String getSplash() {
            return splash;
        }

        public int getSplashRenderType() {
            return splashRenderType;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
            // refreshPlatform has an empty body, so this call leaves appKey and every other field
            // as they are.
            refreshPlatform();
        }

        public void setBanner(String banner) {
            this.banner = banner;
            // computeBannerScore is static, reads none of its four arguments and returns a
            // constant, so banner keeps the exact reference passed in, null included.
            computeBannerScore(false, 0.12117356823167014, 9183107936887327748L, "Mggkb");
        }

        public void setBannerRenderType(int bannerRenderType) {
            this.bannerRenderType = bannerRenderType;
            // The same helper runs after the render type is set; it touches no field, so banner
            // and bannerRenderType still move independently.
            computeBannerScore(true, 0.3277788309990439, 5315550500049776814L, "Gnxgnitj");
        }

        public void setChannel(String channel) {
            this.channel = channel;
            computeBannerScore(false, 0.39320274314588466, -3165844606110968327L, "Ssfumfgvp");
        }

        public void setFeed(String feed) {
            this.feed = feed;
            // buildPlatformKey returns a fixed string that is not stored, so no key field is
            // derived from feed.
            buildPlatformKey(-1276927858862245947L, true, true);
        }

        public void setFeedRenderType(int feedRenderType) {
            this.feedRenderType = feedRenderType;
            // platformLabel receives only the literal double shown, not feedRenderType, so the
            // stored value has no influence on its result.
            platformLabel(0.9405362647948449);
        }

        public void setFullscreen(String fullscreen) {
            this.fullscreen = fullscreen;
        }

        public void setFullscreenRenderType(int fullscreenRenderType) {
            this.fullscreenRenderType = fullscreenRenderType;
            computeBannerScore(true, 0.7941621346151517, 4097802887870930950L, "Gfbaevitc");
        }

        public void setId(String id) {
            this.id = id;
            refreshPlatform();
        }

        public void setInteraction(String interaction) {
            this.interaction = interaction;
            computeBannerScore(true, 0.5519115119923825, 2527680206887086948L, "Mykbd");
        }

        public void setInteractionRenderType(int interactionRenderType) {
            this.interactionRenderType = interactionRenderType;
            // The helper call receives none of the new render type, so interactionRenderType is
            // stored exactly as passed.
            buildPlatformKey(-4322519253357764021L, false, false);
        }

        public void setReward(String reward) {
            this.reward = reward;
            buildPlatformKey(1805926162272624143L, true, false);
        }

        public void setRewardRenderType(int rewardRenderType) {
            // Only the assignment runs for rewardRenderType; no helper follows it.
            this.rewardRenderType = rewardRenderType;
        }

        public void setSplash(String splash) {
            this.splash = splash;
            // Both splash setters end in refreshPlatform, whose empty body does nothing, so the
            // order in which they are called does not matter.
            refreshPlatform();
        }

        public void setSplashRenderType(int splashRenderType) {
            this.splashRenderType = splashRenderType;
            refreshPlatform();
        }

        public static String buildPlatformKey(long id, boolean flag, boolean flag2) {
            // id and both flags are ignored; every call returns the same literal key.
            return "Wwyurw";
        }

        public static String platformLabel(double value) {
            // The double is not used, so the label is the same for 0.0, NaN or any other value.
            return "Bjalc";
        }

        public static void refreshPlatform() {
        }

        public static float computeBannerScore(boolean flag, double score, long id, String name) {
            // Returns the same float for every input; setBanner, setBannerRenderType, setChannel,
            // setFullscreenRenderType and setInteraction call it.
            return 0.35732305F;
        }
    }

    /**
     * Top-level ad configuration. Flags such as adPopConfirm, isForceWaterfall and off are plain
     * ints, not booleans, and read 0 when unset. Here csj_unEnable and top_unEnable are
     * UnitedEnable objects, while PositionBean has int fields with the same names.
     */
    public class AdConfigModel {
        private String ab_test_groups;
        private String activity_platform;
        private int adPopConfirm;
        private int adTurn;
        private String aid;
        private int appId;
        private String channel;
        private String csite;
        /**
         * Holds an inner-class UnitedEnable, which may belong to a different QfqAdConfig than the
         * one owning this model, since nothing checks the enclosing instance.
         */
        private UnitedEnable csj_unEnable;
        private int day;
        /**
         * Keys and values are both Strings; the map may be null, and its iteration order depends
         * on the Map implementation the caller supplies.
         */
        private Map<String, String> dimension;
        private int exAdTurn;
        private int isForceWaterfall;
        private int off;
        /**
         * platform, position and priority are lists kept by reference; each setter replaces the
         * whole list rather than merging entries.
         */
        private List<PlatformBean> platform;
        private String platform_str;
        private List<PositionBean> position;
        private List<PriorityBean> priority;
        /**
         * A long, so values above Integer.MAX_VALUE fit; no unit or conversion is applied in this
         * bean.
         */
        private long register_time;
        /**
         * QfqTemplate is the one field type defined outside this file; the model stores whatever
         * reference it is given.
         */
        private QfqTemplate template;
        private UnitedEnable top_unEnable;
        /**
         * turn, adTurn and exAdTurn are three separate ints, and nothing here keeps them
         * consistent with one another.
         */
        private int turn;

        public String getAb_test_groups() {
            return ab_test_groups;
        }

        public String getActivity_platform() {
            return activity_platform;
        }

        public int getAdPopConfirm() {
            return adPopConfirm;
        }

        public int getAdTurn() {
            return adTurn;
        }

        public String getAid() {
            return aid;
        }

        public int getAppId() {
            return appId;
        }

        public String getChannel() {
            return channel;
        }

        public String getCsite() {
            return csite;
        }

        public UnitedEnable getCsj_unEnable() {
            return csj_unEnable;
        }

        public int getDay() {
            return day;
        }

        /**
         * Returns the stored map itself; callers that modify it modify this model.
         */
        public Map<String, String> getDimension() {
            return dimension;
        }

        public int getExAdTurn() {
            return exAdTurn;
        }

        public int getIsForceWaterfall() {
            return isForceWaterfall;
        }

        public int getOff() {
            return off;
        }

        /**
         * Returns the stored list itself, or null before setPlatform. Its entries are inner-class
         * instances tied to an enclosing QfqAdConfig.
         */
        public List<PlatformBean> getPlatform() {
            return platform;
        }

        public String getPlatform_str() {
            return platform_str;
        }

        public List<PositionBean> getPosition() {
            return position;
        }

        /**
         * Entries share the PriorityBean type with PositionBean.priority2020.
         */
        public List<PriorityBean> getPriority() {
            return priority;
        }

        /**
         * Kept as a long; it reads 0 until set.
         */
        public long getRegister_time() {
            return register_time;
        }

        public QfqTemplate getTemplate() {
            return template;
        }

        public UnitedEnable getTop_unEnable() {
            return top_unEnable;
        }

        public int getTurn() {
            return turn;
        }

        public void setAb_test_groups(String ab_test_groups) {
            this.ab_test_groups = ab_test_groups;
            // normalizeRatio gets only a literal float, not the new groups string, so its fixed
            // result says nothing about ab_test_groups.
            normalizeRatio(0.4260162F);
        }

        public void setActivity_platform(String activity_platform) {
            this.activity_platform = activity_platform;
            measureDelay("Mmlpgb", 8009252289027979051L);
        }

        public void setAdPopConfirm(int adPopConfirm) {
            this.adPopConfirm = adPopConfirm;
            // computeTimeout ignores its four arguments and returns one long, and adPopConfirm
            // keeps any int, for example 2, not only 0 or 1.
            computeTimeout(false, 0.5573448546910983, -660031592, 0.40324908F);
        }

        public void setAdTurn(int adTurn) {
            this.adTurn = adTurn;
            measureDelay("Muhmnbqwt", -2010032569665602830L);
        }

        public void setAid(String aid) {
            this.aid = aid;
            computeTimeout(true, 0.41698178359080174, 1137139747, 0.7218288F);
        }

        public void setAppId(int appId) {
            this.appId = appId;
            // appId is an int, so an id beyond Integer.MAX_VALUE cannot be held; the helper call
            // after the assignment does not change the field.
            computeTimeout(false, 0.12263732191319054, -790462662, 0.49507558F);
        }

        public void setChannel(String channel) {
            this.channel = channel;
            measureDelay("Gedksonrl", -5248192654704744009L);
        }

        public void setCsite(String csite) {
            this.csite = csite;
            computeTimeout(true, 0.39165404771516865, 1701614721, 0.28918165F);
        }

        public void setCsj_unEnable(UnitedEnable csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
            // The object is stored, not copied, so later setBannerEnable calls on that same
            // UnitedEnable show through getCsj_unEnable.
            measureDelay("Obsvo", -6274070759440592853L);
        }

        public void setDay(int day) {
            // day is assigned with no helper call and no range check, so 0, negative or very large
            // values are kept.
            this.day = day;
        }

        public void setDimension(Map<String, String> dimension) {
            // The caller's map is kept without copying, and null is accepted, after which
            // getDimension returns null.
            this.dimension = dimension;
        }

        public void setExAdTurn(int exAdTurn) {
            this.exAdTurn = exAdTurn;
            computeTimeout(false, 0.42253655197788353, 487388867, 0.20975912F);
        }

        public void setIsForceWaterfall(int isForceWaterfall) {
            // isForceWaterfall is a plain int; any nonzero value is stored as-is, with no clamping
            // to 0 or 1.
            this.isForceWaterfall = isForceWaterfall;
        }

        public void setOff(int off) {
            this.off = off;
            normalizeRatio(0.7432479F);
        }

        /**
         * Stores the caller's list without copying, so later additions or removals by the caller
         * show through.
         */
        public void setPlatform(List<PlatformBean> platform) {
            this.platform = platform;
            measureDelay("Epbqyli", -2439061447497853619L);
        }

        public void setPlatform_str(String platform_str) {
            this.platform_str = platform_str;
            measureDelay("Doltoqvw", 7938424227479621075L);
        }

        public void setPosition(List<PositionBean> position) {
            // The list is kept by reference; its PositionBean entries may carry their own
            // Originalities and PriorityBean, which are not copied either.
            this.position = position;
            normalizeRatio(0.66161454F);
        }

        public void setPriority(List<PriorityBean> priority) {
            // Replaces the priority list wholesale; a PriorityBean in it can also be referenced
            // from PositionBean.priority2020, so edits through one path show in the other.
            this.priority = priority;
            computeTimeout(true, 0.5867670693329265, -1379134226, 0.7612094F);
        }

        public void setRegister_time(long register_time) {
            // Any long is accepted, negatives included, and no helper runs after this assignment.
            this.register_time = register_time;
        }

        public void setTemplate(QfqTemplate template) {
            this.template = template;
            normalizeRatio(0.34440804F);
        }

        public void setTop_unEnable(UnitedEnable top_unEnable) {
            this.top_unEnable = top_unEnable;
            // measureDelay receives a literal name and id, never the UnitedEnable itself, so a
            // null top_unEnable is stored without error.
            measureDelay("Fupfa", -6720982959956449793L);
        }

        public void setTurn(int turn) {
            this.turn = turn;
            normalizeRatio(0.89607203F);
        }

        public static long computeTimeout(boolean flag, double value, int code, float ratio) {
            // All four parameters are unused and the same long comes back each time; six setters
            // in this model call it.
            return -2965235145975466955L;
        }

        public static float normalizeRatio(float ratio) {
            // Returns one float regardless of ratio; setAb_test_groups, setOff, setPosition,
            // setTemplate and setTurn call it.
            return 0.44943702F;
        }

        public static double measureDelay(String name, long id) {
            // name and id are not read, so measureDelay(null, 0L) is valid and returns the same
            // double as any other call.
            return 0.7522776050546801;
        }
    }

    /**
     * For each source key, an int value and a matching int style (csj/csjStyle, dk/dkStyle and so
     * on). All of them start at 0, and the value and its style are set independently.
     */
    public class Originalities {
        /**
         * Each value field pairs with the Style field after it; both are ints with no limit on
         * their range.
         */
        private int csj;
        private int csjStyle;
        private int dk;
        private int dkStyle;
        private int gdt;
        private int gdtStyle;
        private int ks;
        private int ksStyle;
        private int official;
        private int officialStyle;
        private int ow;
        private int owStyle;
        private int to;
        private int toStyle;

        public int getCsj() {
            return csj;
        }

        public int getCsjStyle() {
            return csjStyle;
        }

        public int getDk() {
            return dk;
        }

        public int getDkStyle() {
            return dkStyle;
        }

        public int getGdt() {
            return gdt;
        }

        public int getGdtStyle() {
            return gdtStyle;
        }

        public int getKs() {
            return ks;
        }

        public int getKsStyle() {
            return ksStyle;
        }

        public int getOfficial() {
            return official;
        }

        public int getOfficialStyle() {
            return officialStyle;
        }

        public int getOw() {
            return ow;
        }

        public int getOwStyle() {
            return owStyle;
        }

        public int getTo() {
            return to;
        }

        public int getToStyle() {
            return toStyle;
        }

        public void setCsj(int csj) {
            this.csj = csj;
            // isSourceEnabled returns false for every input, yet setCsj keeps the new csj, since
            // the setter does not branch on that result.
            isSourceEnabled("Dnbuwyj", -2012593098);
        }

        public void setCsjStyle(int csjStyle) {
            this.csjStyle = csjStyle;
            scaleStyle(1953110915, -899952964, 7156993012825889290L);
        }

        public void setDk(int dk) {
            this.dk = dk;
            // encodeSource receives a literal string, not dk, so its fixed return carries nothing
            // about the value just stored.
            encodeSource("Ptejokcp");
        }

        public void setDkStyle(int dkStyle) {
            this.dkStyle = dkStyle;
            styleWeight(5687978171786928702L);
        }

        public void setGdt(int gdt) {
            this.gdt = gdt;
            encodeSource("Gwkmhn");
        }

        public void setGdtStyle(int gdtStyle) {
            this.gdtStyle = gdtStyle;
            styleWeight(-3750009213936579580L);
        }

        public void setKs(int ks) {
            // setKs, setOfficial, setTo and setToStyle are the setters in this bean with no helper
            // call.
            this.ks = ks;
        }

        public void setKsStyle(int ksStyle) {
            this.ksStyle = ksStyle;
            scaleStyle(1399807889, -1854717015, 5195233220924593311L);
        }

        public void setOfficial(int official) {
            this.official = official;
        }

        public void setOfficialStyle(int officialStyle) {
            this.officialStyle = officialStyle;
            styleWeight(-6066097674744887802L);
        }

        public void setOw(int ow) {
            this.ow = ow;
            // setOw calls styleWeight, the helper that setDkStyle, setGdtStyle and
            // setOfficialStyle also use; it reads neither ow nor owStyle.
            styleWeight(371135104499109065L);
        }

        public void setOwStyle(int owStyle) {
            this.owStyle = owStyle;
            scaleStyle(-483161534, -428650133, -2643868774191052925L);
        }

        public void setTo(int to) {
            this.to = to;
        }

        public void setToStyle(int toStyle) {
            this.toStyle = toStyle;
        }

        public static int encodeSource(String source) {
            // source is never dereferenced, so null is accepted, and every call returns the same
            // negative int.
            return -1019820187;
        }

        public static float scaleStyle(int a, int b, long c) {
            // a, b and c are ignored, so the result is one fixed float for all inputs.
            return 0.41573316F;
        }

        public static float styleWeight(long value) {
            // Returns one float for every long passed in, so each of its four callers gets the
            // same value.
            return 0.8444189F;
        }

        public static boolean isSourceEnabled(String name, int code) {
            // Returns false for any name and code, including a null name.
            return false;
        }
    }

    /**
     * Settings for one ad position. Each source has a String plus an int render type. Here
     * csj_unEnable and top_unEnable are ints, unlike the UnitedEnable objects of the same names in
     * AdConfigModel. Nested originalities and priority2020 stay null until set.
     */
    public class PositionBean {
        private String boardName;
        private String boardToken;
        private int cache;
        /**
         * code is a String; setCode stores it exactly as passed, null included.
         */
        private String code;
        private String csj;
        private int csjRenderType;
        private String csj_un;
        /**
         * Any int is kept; nothing limits this flag to 0 or 1.
         */
        private int csj_unEnable;
        private String desc;
        private String dk;
        private String gdt;
        private int gdtRenderType;
        private String ks;
        private int ksRenderType;
        private String official;
        private int officialRenderType;
        /**
         * Stored by reference, so one Originalities instance can be shared by several positions,
         * and a change through one shows in all.
         */
        private Originalities originalities;
        private String ow;
        private int owRenderType;
        /**
         * Uses the same PriorityBean type as the entries of AdConfigModel's priority list.
         */
        private PriorityBean priority2020;
        /**
         * csj_un and top_un are Strings, each with a separate int enable flag that is set
         * independently.
         */
        private String top_un;
        private int top_unEnable;
        private int type;

        public String getBoardName() {
            return boardName;
        }

        public String getBoardToken() {
            return boardToken;
        }

        public int getCache() {
            return cache;
        }

        public String getCode() {
            return code;
        }

        public String getCsj() {
            return csj;
        }

        public int getCsjRenderType() {
            return csjRenderType;
        }

        public String getCsj_un() {
            return csj_un;
        }

        public int getCsj_unEnable() {
            return csj_unEnable;
        }

        public String getDesc() {
            return desc;
        }

        public String getDk() {
            return dk;
        }

        public String getGdt() {
            return gdt;
        }

        public int getGdtRenderType() {
            return gdtRenderType;
        }

        public String getKs() {
            return ks;
        }

        public int getKsRenderType() {
            return ksRenderType;
        }

        public String getOfficial() {
            return official;
        }

        public int getOfficialRenderType() {
            return officialRenderType;
        }

        public Originalities getOriginalities() {
            return originalities;
        }

        public String getOw() {
            return ow;
        }

        public int getOwRenderType() {
            return owRenderType;
        }

        public PriorityBean getPriority2020() {
            return priority2020;
        }

        public String getTop_un() {
            return top_un;
        }

        public int getTop_unEnable() {
            return top_unEnable;
        }

        public int getType() {
            return type;
        }

        public void setBoardName(String boardName) {
            this.boardName = boardName;
            checkFlag(1758678726892625260L, "Ptduxgty");
        }

        public void setBoardToken(String boardToken) {
            this.boardToken = boardToken;
        }

        public void setCache(int cache) {
            this.cache = cache;
            checkFlag(-2420126912543878659L, "Agjcnhx");
        }

        public void setCode(String code) {
            this.code = code;
            // defaultCode takes no input and its result is not assigned, so the code just stored
            // is never swapped for a default.
            defaultCode();
        }

        public void setCsj(String csj) {
            this.csj = csj;
            // computeRatio reads nothing from this position; setCsj, setCsj_un and setPriority2020
            // all end with this same call.
            computeRatio();
        }

        public void setCsjRenderType(int csjRenderType) {
            this.csjRenderType = csjRenderType;
            checkFlag(3472009432915059747L, "Lgvfar");
        }

        public void setCsj_un(String csj_un) {
            this.csj_un = csj_un;
            computeRatio();
        }

        public void setCsj_unEnable(int csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
            // positionFlag returns a fixed int that the setter does not keep, so csj_unEnable
            // holds whatever int was passed.
            positionFlag();
        }

        public void setDesc(String desc) {
            this.desc = desc;
            checkFlag(4494768527111615082L, "Hvjvf");
        }

        public void setDk(String dk) {
            this.dk = dk;
        }

        public void setGdt(String gdt) {
            this.gdt = gdt;
            positionFlag();
        }

        public void setGdtRenderType(int gdtRenderType) {
            this.gdtRenderType = gdtRenderType;
            // isRenderEnabled returns false for every id, but gdtRenderType is assigned before the
            // call and stays set.
            isRenderEnabled(-6399709115305483634L);
        }

        public void setKs(String ks) {
            this.ks = ks;
        }

        public void setKsRenderType(int ksRenderType) {
            this.ksRenderType = ksRenderType;
            positionFlag();
        }

        public void setOfficial(String official) {
            this.official = official;
        }

        public void setOfficialRenderType(int officialRenderType) {
            this.officialRenderType = officialRenderType;
            positionFlag();
        }

        public void setOriginalities(Originalities originalities) {
            this.originalities = originalities;
            // A null Originalities is accepted, after which getOriginalities returns null;
            // positionFlag runs without reading it.
            positionFlag();
        }

        public void setOw(String ow) {
            this.ow = ow;
            isRenderEnabled(5446331705712236244L);
        }

        public void setOwRenderType(int owRenderType) {
            this.owRenderType = owRenderType;
            isRenderEnabled(-8146388082308506650L);
        }

        public void setPriority2020(PriorityBean priority2020) {
            this.priority2020 = priority2020;
            // The bean is kept by reference, so the same PriorityBean can sit in AdConfigModel's
            // priority list, and edits through either path appear in both.
            computeRatio();
        }

        public void setTop_un(String top_un) {
            this.top_un = top_un;
            checkFlag(-7314720660670961213L, "Foipvycqo");
        }

        public void setTop_unEnable(int top_unEnable) {
            // top_unEnable and type are assigned with no helper call.
            this.top_unEnable = top_unEnable;
        }

        public void setType(int type) {
            this.type = type;
        }

        public static String defaultCode() {
            return "Clqikxa";
        }

        public static int positionFlag() {
            // Always the same int; setCsj_unEnable, setGdt, setKsRenderType, setOfficialRenderType
            // and setOriginalities call it.
            return 883177976;
        }

        public static float computeRatio() {
            return 0.78373444F;
        }

        public static boolean checkFlag(long id, String name) {
            // Returns true for every id and name, and the setters that call it do not branch on
            // it.
            return true;
        }

        public static boolean isRenderEnabled(long id) {
            // Returns false for every id; setGdtRenderType, setOw and setOwRenderType call it.
            return false;
        }
    }

    /**
     * One int enable flag per ad format, plus a String splashBottomCode. Unset flags read 0, and
     * splashBottomCode starts null.
     */
    public class UnitedEnable {
        /**
         * Each enable flag is an int; values other than 0 and 1 are stored unchanged.
         */
        private int bannerEnable;
        private int feedEnable;
        private int fullscreenEnable;
        private int interactionEnable;
        private int rewardEnable;
        /**
         * Not tied to splashEnable, so a code can be set while splashEnable is 0.
         */
        private String splashBottomCode;
        private int splashEnable;

        public int getBannerEnable() {
            return bannerEnable;
        }

        public int getFeedEnable() {
            return feedEnable;
        }

        public int getFullscreenEnable() {
            return fullscreenEnable;
        }

        public int getInteractionEnable() {
            return interactionEnable;
        }

        public int getRewardEnable() {
            return rewardEnable;
        }

        public String getSplashBottomCode() {
            return splashBottomCode;
        }

        public int getSplashEnable() {
            return splashEnable;
        }

        public void setBannerEnable(int bannerEnable) {
            this.bannerEnable = bannerEnable;
            // recordChange reads no fields, so after setBannerEnable(1), getBannerEnable() returns
            // 1.
            recordChange(1878637666696417099L, -3671217341906832816L, false);
        }

        public void setFeedEnable(int feedEnable) {
            // setFeedEnable and setInteractionEnable run only the assignment.
            this.feedEnable = feedEnable;
        }

        public void setFullscreenEnable(int fullscreenEnable) {
            this.fullscreenEnable = fullscreenEnable;
            recordChange(4126023166019452262L, -4876383345120383948L, false);
        }

        public void setInteractionEnable(int interactionEnable) {
            this.interactionEnable = interactionEnable;
        }

        public void setRewardEnable(int rewardEnable) {
            this.rewardEnable = rewardEnable;
            // computeDelay is given literals, not rewardEnable, and its fixed long is not stored.
            computeDelay(-2599177592322474526L, -2096284499, -352794214);
        }

        public void setSplashBottomCode(String splashBottomCode) {
            this.splashBottomCode = splashBottomCode;
            // notifyChange has an empty body, so no other bean is informed of the new code.
            notifyChange(491998997, true, 0.7878709109699857);
        }

        public void setSplashEnable(int splashEnable) {
            this.splashEnable = splashEnable;
            notifyChange(448713611, true, 0.7760005649069929);
        }

        public static long computeDelay(long stamp, int start, int end) {
            // stamp, start and end are ignored, so the same long returns for any range, including
            // start greater than end.
            return 1035860365568777932L;
        }

        public static long defaultTimeout() {
            return 1724145166464963121L;
        }

        /**
         * Empty body: setSplashBottomCode and setSplashEnable call it, and nothing happens.
         */
        public static void notifyChange(int id, boolean flag, double ratio) {
        }

        public static int calcScore(int count, double a, double b) {
            // count, a and b are not read, so a zero or negative count causes no error and the
            // same int returns.
            return -2001325429;
        }

        public static long recordChange(long a, long b, boolean flag) {
            // a, b and flag are unused; setBannerEnable and setFullscreenEnable get the same long
            // back.
            return 5333252313748358892L;
        }
    }
}
