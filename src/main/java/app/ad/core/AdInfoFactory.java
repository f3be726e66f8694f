/*
 * Builds ad request descriptors (QfqAdInfo objects holding a unit id, a channel, a render type and
 * optional board fields) from the ad configuration held by the AdSdkManager singleton. The entry
 * point getAdInfo first looks up a position by code and prefers a "top_un" or "csj_un" unit.
 * Failing that, it uses a weighted channel pick from that position. Without a position, it falls
 * back to the ad type's priority entry: an ordered channel sequence whose progress is kept in
 * AdCountStore, then a weighted random pick. Comma-separated unit lists are resolved by a stored
 * per-channel, per-type index, and MMKV keeps per-type video counters.
 */
package app.ad.core;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import app.ads.AdSdkManager;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdConfig;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;

public class AdInfoFactory {


    /**
     * Returns null when there is no platform list, no platform matches the channel, or adType is
     * not one of 0 to 5. Otherwise it builds the info from that platform's unit for the type,
     * passed through selectUnitId, plus that type's render type.
     */
    public static QfqAdInfo createPlatformAdInfo(String channel, int adType) {
        QfqAdInfo qfqAdInfo = null;
        List<QfqAdConfig.PlatformBean> platformList = AdSdkManager.getInstance().getAdConfigModel().getPlatform();
        QfqAdConfig.PlatformBean platformBean = null;
        if (platformList != null && platformList.size() > 0) {
            Iterator<QfqAdConfig.PlatformBean> it = platformList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                QfqAdConfig.PlatformBean bean = it.next();
                // The first platform whose channel equals the argument wins, so later duplicates
                // are ignored. A null channel never matches, because equals(null) is false.
                if (bean.getChannel().equals(channel)) {
                    platformBean = bean;
                    break;
                }
            }
            if (platformBean != null) {
                // Mapping: 0 feed, 1 splash, 2 banner, 3 interaction, 4 reward, 5 fullscreen. The
                // mix of return and break gives the same result in every case.
                switch (adType) {
                    case 1:
                        qfqAdInfo = new QfqAdInfo(selectUnitId(channel, platformBean.getSplash(), adType), channel, platformBean.getSplashRenderType());
                        break;
                    case 5:
                        return new QfqAdInfo(selectUnitId(channel, platformBean.getFullscreen(), adType), channel, platformBean.getFullscreenRenderType());
                    case 3:
                        return new QfqAdInfo(selectUnitId(channel, platformBean.getInteraction(), adType), channel, platformBean.getInteractionRenderType());
                    case 4:
                        return new QfqAdInfo(selectUnitId(channel, platformBean.getReward(), adType), channel, platformBean.getRewardRenderType());
                    case 2:
                        return new QfqAdInfo(selectUnitId(channel, platformBean.getBanner(), adType), channel, platformBean.getBannerRenderType());
                    case 0:
                        qfqAdInfo = new QfqAdInfo(selectUnitId(channel, platformBean.getFeed(), adType), channel, platformBean.getFeedRenderType());
                        break;
                }
            }
        }
        return qfqAdInfo;
    }

    /**
     * Only "top_un" and "csj_un" are accepted, and both are refused for ad type 2. Any other unit
     * name is refused for every type.
     */
    public static boolean isUnitAllowed(int adType, String unit) {
        if (unit.equals("top_un")) {
            if (adType == 2) {
                return false;
            }
            return true;
        } else if (unit.equals("csj_un")) {
            if (adType == 2) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the id of the first platform whose channel equals the argument. It returns null when
     * no config is loaded, the platform list is null or empty, or nothing matches.
     */
    public static String findPlatformId(String platform) {
        String id = null;
        if (AdSdkManager.getInstance().getAdConfigModel() != null) {
            if (AdSdkManager.getInstance().getAdConfigModel().getPlatform() != null && AdSdkManager.getInstance().getAdConfigModel().getPlatform().size() > 0) {
                Iterator<QfqAdConfig.PlatformBean> it = AdSdkManager.getInstance().getAdConfigModel().getPlatform().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    QfqAdConfig.PlatformBean obj = it.next();
                    if (obj.getChannel().equals(platform)) {
                        id = obj.getId();
                        break;
                    }
                }
            }
        }
        return id;
    }

    /**
     * Reads the position's originality style for one channel and keeps it only on a random draw.
     * It returns 0 when the position is not found, the channel is null or unknown, or the odds are
     * zero or negative.
     */
    public static int getOriginalityStyle(String posCode, String channel) {
        int style = 0;
        QfqAdConfig.PositionBean positionBean = findPositionByCode(AdSdkManager.getInstance().getAdConfigModel().getPosition(), posCode);
        if (positionBean != null) {
            int odds = 0;
            // Any channel outside the seven names leaves odds at 0, so the else branch below
            // resets the style to 0.
            if (channel != null) {
                if (channel.equals("csj")) {
                    style = positionBean.getOriginalities().getCsjStyle();
                    odds = positionBean.getOriginalities().getCsj();
                } else if (channel.equals("gdt")) {
                    style = positionBean.getOriginalities().getGdtStyle();
                    odds = positionBean.getOriginalities().getGdt();
                } else if (channel.equals("dk")) {
                    style = positionBean.getOriginalities().getDkStyle();
                    odds = positionBean.getOriginalities().getDk();
                } else if (channel.equals("official")) {
                    style = positionBean.getOriginalities().getOfficialStyle();
                    odds = positionBean.getOriginalities().getOfficial();
                } else if (channel.equals("to")) {
                    style = positionBean.getOriginalities().getToStyle();
                    odds = positionBean.getOriginalities().getTo();
                } else if (channel.equals("ks")) {
                    style = positionBean.getOriginalities().getKsStyle();
                    odds = positionBean.getOriginalities().getKs();
                } else if (channel.equals("ow")) {
                    style = positionBean.getOriginalities().getOwStyle();
                    odds = positionBean.getOriginalities().getOw();
                }
                // The style is kept with a chance of odds percent
                if (odds > 0) {
                    // The draw is an int from 0 to 99. With odds 30, the style survives for draws
                    // 0 to 29. With odds of 100 or more, it survives every draw.
                    if (odds <= ((int) (Math.random() * 100.0d))) {
                        style = 0;
                    }
                } else {
                    style = 0;
                }
            }
        }
        return style;
    }

    /**
     * True only when the flag for the type is greater than zero. Type 2 and any unlisted type fall
     * to default and give false.
     */
    public static boolean isEnableForType(int adType, QfqAdConfig.UnitedEnable unitedEnable) {
        boolean enabled = false;
        switch (adType) {
            case 0:
                if (unitedEnable.getFeedEnable() > 0) {
                    enabled = true;
                }
                return enabled;
            case 1:
                if (unitedEnable.getSplashEnable() > 0) {
                    enabled = true;
                }
                return enabled;
            case 3:
                if (unitedEnable.getInteractionEnable() > 0) {
                    enabled = true;
                }
                return enabled;
            case 4:
                if (unitedEnable.getRewardEnable() > 0) {
                    enabled = true;
                }
                return enabled;
            case 5:
                if (unitedEnable.getFullscreenEnable() > 0) {
                    enabled = true;
                }
                return enabled;
            default:
                return enabled;
        }
    }

    /**
     * Linear search returning the first position whose code equals the argument, or null for a
     * null or empty list or no match.
     */
    public static QfqAdConfig.PositionBean findPositionByCode(List<QfqAdConfig.PositionBean> list, String code) {
        QfqAdConfig.PositionBean positionBean = null;
        if (list != null && list.size() > 0) {
            Iterator<QfqAdConfig.PositionBean> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                QfqAdConfig.PositionBean bean = it.next();
                if (bean.getCode().equals(code)) {
                    positionBean = bean;
                    break;
                }
            }
        }
        return positionBean;
    }

    /**
     * Linear search returning the first priority entry whose type equals adType, or null for a
     * null or empty list or no match.
     */
    public static QfqAdConfig.PriorityBean findPriorityByType(List<QfqAdConfig.PriorityBean> list, int adType) {
        QfqAdConfig.PriorityBean priorityBean = null;
        if (list != null && list.size() > 0) {
            Iterator<QfqAdConfig.PriorityBean> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                QfqAdConfig.PriorityBean bean = it.next();
                if (bean.getType() == adType) {
                    priorityBean = bean;
                    break;
                }
            }
        }
        return priorityBean;
    }

    /**
     * Maps the numeric channel codes used in priority sequences to channel names. Codes not
     * listed, such as 6, 7 or 9, give null.
     */
    public static String channelNameOf(int channelCode) {
        switch (channelCode) {
            case 1:
                return "official";
            case 2:
                return "csj";
            case 3:
                return "gdt";
            case 4:
                return "dk";
            case 5:
                return "to";
            case 8:
                return "ks";
            case 10:
                return "ow";
            default:
                return null;
        }
    }

    /**
     * The counter key joins the prefix, the channel and the type without separators. For example,
     * channel "csj" with type 4 reads "opr_csj4". An empty channel returns 0 without reading the
     * store.
     */
    public static int getOprValue(String channel, int adType) {
        if (StringUtils.isEmpty(channel)) {
            return 0;
        }
        return AdCountStore.readIntValue("opr_" + channel + adType);
    }

    /**
     * Picks one unit id from a configured value. A value with no comma is returned unchanged, and
     * an empty one gives null.
     */
    public static String selectUnitId(String channel, String unitIds, int adType) {
        if (StringUtils.isEmpty(unitIds)) {
            return null;
        }
        if (unitIds.contains(",")) {
            // split drops trailing empty pieces, so "a,b," yields the two entries "a" and "b".
            List<String> stringList = Arrays.asList(unitIds.split(","));
            if (stringList == null || stringList.size() <= 0) {
                return null;
            }
            int opr_num = getOprValue(channel, adType);
            // The stored index is clamped to the list. With "a,b,c", an index of 1 gives "b", 5
            // gives "c", and -2 gives "a".
            if (opr_num < 0) {
                opr_num = 0;
            }
            if (opr_num < stringList.size()) {
                return stringList.get(opr_num);
            }
            return stringList.get(stringList.size() - 1);
        }
        return unitIds;
    }

    /**
     * Each key is added num + 1 times and one entry is drawn uniformly. For example,
     * {"csj":"3","gdt":"1"} builds 4 csj and 2 gdt entries, so csj comes out 4 times in 6. An
     * empty map gives null.
     */
    public static String pickWeightedKey(Map<String, String> map) {
        if (map.size() > 0) {
            Set<String> keys = map.keySet();
            List<String> newList = new ArrayList<>();
            for (String key : keys) {
                // Values must parse as integers, or Integer.valueOf throws NumberFormatException.
                // buildWeightMap only produces positive numbers.
                int num = Integer.valueOf(map.get(key));
                for (int i = 0; i <= num; i++) {
                    newList.add(key);
                }
            }
            return newList.get(new Random().nextInt(newList.size()));
        }
        return null;
    }

    /**
     * The list must be non-empty, because Random.nextInt(0) throws IllegalArgumentException before
     * the size check runs. The index check after it can never be true, since nextInt stays below
     * the size.
     */
    public static String pickRandomItem(List<String> items) {
        int index = new Random().nextInt(items.size());
        if (items.size() == 1) {
            return items.get(0);
        }
        if (index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    // Walks the configured channel order, one step per call
    public static String pickNewPriorityType(QfqAdConfig.PriorityBean currentType, String positionCode) {
        if (currentType.getNewPriority() == null || currentType.getNewPriority().length <= 0) {
            return null;
        }
        int prioritySize = currentType.getNewPriority().length;
        // The counter is stored under the plain positionCode string. For example, createPriorityAd
        // passes "type4", so a sequence {2, 3} gives "csj" on the first call, "gdt" on the second
        // and null after that, as long as the stored counter is not changed elsewhere.
        int oprCount = AdCountStore.readIntValue(positionCode);
        if (oprCount >= prioritySize) {
            return null;
        }
        int priorityType = currentType.getNewPriority()[oprCount];
        // A code that channelNameOf does not know yields null, yet the counter below still
        // advances past it.
        String channelKey = channelNameOf(priorityType);
        AdCountStore.saveIntValue(positionCode, oprCount + 1);
        return channelKey;
    }

    /**
     * Only "top_un" and "csj_un" read a unit from the position, so any other channel, or an empty
     * unit, returns null. The render type is fixed at 0, and the position's board name, token and
     * description are copied when non-empty.
     */
    public static QfqAdInfo createTopUnAd(QfqAdConfig.PositionBean positionBean, String channel) {
        QfqAdInfo qfqAdInfo = null;
        if (StringUtils.isEmpty(channel)) {
            return null;
        }
        String unitId = null;
        if (channel.equals("top_un")) {
            unitId = positionBean.getTop_un();
        } else if (channel.equals("csj_un")) {
            unitId = positionBean.getCsj_un();
        }
        if (!StringUtils.isEmpty(unitId)) {
            qfqAdInfo = new QfqAdInfo(unitId, channel, 0);
            if (!StringUtils.isEmpty(positionBean.getBoardName())) {
                qfqAdInfo.setAdModuleName(positionBean.getBoardName());
            }
            if (!StringUtils.isEmpty(positionBean.getBoardToken())) {
                qfqAdInfo.setAdModule(positionBean.getBoardToken());
            }
            if (!StringUtils.isEmpty(positionBean.getDesc())) {
                qfqAdInfo.setDesc(positionBean.getDesc());
            }
        }
        return qfqAdInfo;
    }

    /**
     * Like createPlatformAdInfo but without selectUnitId: the platform's whole unit string is used
     * as is, and the render type is 0. Ad type 2 and unlisted types give null, as does an empty
     * unit.
     */
    public static QfqAdInfo createPlatformAd(int adType, String channel) {
        QfqAdConfig.PlatformBean platformBean = null;
        QfqAdConfig.AdConfigModel adConfigModel = AdSdkManager.getInstance().getAdConfigModel();
        if (!(adConfigModel == null || AdSdkManager.getInstance().getAdConfigModel().getPlatform() == null)) {
            if (AdSdkManager.getInstance().getAdConfigModel().getPlatform().size() > 0) {
                Iterator<QfqAdConfig.PlatformBean> it = AdSdkManager.getInstance().getAdConfigModel().getPlatform().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    QfqAdConfig.PlatformBean bean = it.next();
                    if (bean.getChannel().equals(channel)) {
                        platformBean = bean;
                        break;
                    }
                }
            }
        }
        QfqAdInfo qfqAdInfo = null;
        if (platformBean != null) {
            switch (adType) {
                case 0:
                    if (!StringUtils.isEmpty(platformBean.getFeed())) {
                        qfqAdInfo = new QfqAdInfo(platformBean.getFeed(), channel, 0);
                        break;
                    }
                    break;
                case 1:
                    if (!StringUtils.isEmpty(platformBean.getSplash())) {
                        qfqAdInfo = new QfqAdInfo(platformBean.getSplash(), channel, 0);
                        break;
                    }
                    break;
                case 3:
                    if (!StringUtils.isEmpty(platformBean.getInteraction())) {
                        qfqAdInfo = new QfqAdInfo(platformBean.getInteraction(), channel, 0);
                        break;
                    }
                    break;
                case 4:
                    if (!StringUtils.isEmpty(platformBean.getReward())) {
                        qfqAdInfo = new QfqAdInfo(platformBean.getReward(), channel, 0);
                        break;
                    }
                    break;
                case 5:
                    if (!StringUtils.isEmpty(platformBean.getFullscreen())) {
                        qfqAdInfo = new QfqAdInfo(platformBean.getFullscreen(), channel, 0);
                        break;
                    }
                    break;
            }
        }
        return qfqAdInfo;
    }

    /**
     * Uses the position's own units when the code matches a position. Otherwise it uses the
     * channel's platform-wide units.
     */
    public static QfqAdInfo createAdInfoByCode(String posCode, String channel, int adType) {
        QfqAdInfo qfqAdInfo = null;
        QfqAdConfig.PositionBean positionBean = findPositionByCode(AdSdkManager.getInstance().getAdConfigModel().getPosition(), posCode);
        if (positionBean != null) {
            qfqAdInfo = createAdInfoFromBean(positionBean, channel, adType);
        } else {
            qfqAdInfo = createPlatformAdInfo(channel, adType);
        }
        return qfqAdInfo;
    }

    /**
     * Resolves the unit for one channel from a position and attaches the position's board fields.
     * It returns null when no unit is found.
     */
    public static QfqAdInfo createAdInfoFromBean(QfqAdConfig.PositionBean positionBean, String channel, int adType) {
        String unit = null;
        int renderType = 0;
        QfqAdInfo qfqAdInfo = null;
        // The channel must not be null: switching on a null String throws NullPointerException.
        switch (channel) {
            case "csj":
                unit = selectUnitId(channel, positionBean.getCsj(), adType);
                renderType = positionBean.getCsjRenderType();
                break;
            case "gdt":
                unit = selectUnitId(channel, positionBean.getGdt(), adType);
                renderType = positionBean.getGdtRenderType();
                break;
            // "dk" has no render type read here, so it keeps 0.
            case "dk":
                unit = selectUnitId(channel, positionBean.getDk(), adType);
                break;
            case "official":
                unit = selectUnitId(channel, positionBean.getOfficial(), adType);
                renderType = positionBean.getOfficialRenderType();
                break;
            case "ks":
                unit = selectUnitId(channel, positionBean.getKs(), adType);
                renderType = positionBean.getKsRenderType();
                break;
            case "ow":
                unit = selectUnitId(channel, positionBean.getOw(), adType);
                renderType = positionBean.getOwRenderType();
                break;
        }
        // Channels not in the switch, such as "to", leave unit null and produce no info.
        if (unit != null) {
            qfqAdInfo = new QfqAdInfo(unit, channel, renderType);
            if (!StringUtils.isEmpty(positionBean.getBoardName())) {
                qfqAdInfo.setAdModuleName(positionBean.getBoardName());
            }
            if (!StringUtils.isEmpty(positionBean.getBoardToken())) {
                qfqAdInfo.setAdModule(positionBean.getBoardToken());
            }
            if (!StringUtils.isEmpty(positionBean.getDesc())) {
                qfqAdInfo.setDesc(positionBean.getDesc());
            }
        }
        return qfqAdInfo;
    }

    /**
     * Chooses a channel for the ad type from the config's priority list and builds platform-level
     * info for it. It returns null when the type has no priority entry or no channel comes out.
     */
    public static QfqAdInfo createPriorityAd(int adType) {
        QfqAdInfo qfqAdInfo = null;
        QfqAdConfig.PriorityBean priority = findPriorityByType(AdSdkManager.getInstance().getAdConfigModel().getPriority(), adType);
        if (priority != null) {
            // The ordered sequence is tried first. Once it is used up, or it maps to an unknown
            // code, the weighted pick over buildWeightMap takes over.
            String key = pickNewPriorityType(priority, "type" + adType);
            if (key == null) {
                key = pickWeightedKey(buildWeightMap(priority));
            }
            // An empty key, like a null one, produces no info.
            if (key != null && !key.equals("")) {
                qfqAdInfo = createPlatformAdInfo(key, adType);
            }
        }
        return qfqAdInfo;
    }

    /**
     * Returns a random channel among the other eligible platforms, or null when the argument is
     * empty or none remain.
     */
    public static String pickOtherChannel(String ownChannel) {
        if (StringUtils.isEmpty(ownChannel)) {
            return null;
        }
        List<String> channels = listOtherChannels(ownChannel);
        if (channels.size() == 0) {
            return null;
        }
        return pickRandomItem(channels);
    }

    /**
     * Keeps, in config order, only the platforms whose channel is "csj", "ks" or "gdt" and is not
     * the ignored one. A channel listed twice in the config appears twice, which doubles its
     * chance in pickRandomItem.
     */
    public static List<String> listOtherChannels(String channelIgnore) {
        List<String> channelList = new ArrayList<>();

        if (AdSdkManager.getInstance().getAdConfigModel() != null) {
            if (AdSdkManager.getInstance().getAdConfigModel().getPlatform() != null && AdSdkManager.getInstance().getAdConfigModel().getPlatform().size() > 0) {
                for (QfqAdConfig.PlatformBean item : AdSdkManager.getInstance().getAdConfigModel().getPlatform()) {
                    if (item.getChannel().equals(channelIgnore)) {
                        continue;
                    }
                    if (item.getChannel().equals("csj")) {
                        channelList.add(item.getChannel());
                    } else if (item.getChannel().equals("ks") || item.getChannel().equals("gdt")) {
                        channelList.add(item.getChannel());
                    }
                }
            }

        }
        return channelList;
    }

    /**
     * Turns a priority entry's per-channel numbers into a name-to-weight map for pickWeightedKey.
     * When any number is positive, only channels with positive numbers are included, each with its
     * own number as the weight.
     */
    public static HashMap<String, String> buildWeightMap(QfqAdConfig.PriorityBean priorityBean) {
        HashMap<String, String> weightMap = new HashMap<>();
        // For example, if csj is 0, gdt is -1 and the rest are 0, nothing is positive. So csj, dk,
        // official, to, ks and ow each get "10", and gdt is left out.
        if (priorityBean.getCsj() > 0 || priorityBean.getGdt() > 0
                || priorityBean.getDk() > 0 || priorityBean.getOfficial() > 0
                || priorityBean.getTo() > 0 || priorityBean.getKs() > 0
                || priorityBean.getOw() > 0) {
            if (priorityBean.getCsj() > 0) {
                weightMap.put("csj", "" + priorityBean.getCsj());
            }
            if (priorityBean.getGdt() > 0) {
                weightMap.put("gdt", "" + priorityBean.getGdt());
            }
            if (priorityBean.getDk() > 0) {
                weightMap.put("dk", "" + priorityBean.getDk());
            }
            if (priorityBean.getOfficial() > 0) {
                weightMap.put("official", "" + priorityBean.getOfficial());
            }
            if (priorityBean.getTo() > 0) {
                weightMap.put("to", "" + priorityBean.getTo());
            }
            if (priorityBean.getKs() > 0) {
                weightMap.put("ks", "" + priorityBean.getKs());
            }
            if (priorityBean.getOw() > 0) {
                weightMap.put("ow", "" + priorityBean.getOw());
            }
        } else {
            // No positive weight: every channel that is not negative gets the same weight
            if (priorityBean.getCsj() >= 0) {
                weightMap.put("csj", "10");
            }
            if (priorityBean.getGdt() >= 0) {
                weightMap.put("gdt", "10");
            }
            if (priorityBean.getDk() >= 0) {
                weightMap.put("dk", "10");
            }
            if (priorityBean.getOfficial() >= 0) {
                weightMap.put("official", "10");
            }
            if (priorityBean.getTo() >= 0) {
                weightMap.put("to", "10");
            }
            if (priorityBean.getKs() >= 0) {
                weightMap.put("ks", "10");
            }
            if (priorityBean.getOw() >= 0) {
                weightMap.put("ow", "10");
            }
        }
        return weightMap;
    }

    /**
     * Returns null when no config is loaded. A matching position resolves through its own
     * settings. Without one, the global top_un or csj_un flags are tried, then the type-level
     * priority.
     */
    public static QfqAdInfo getAdInfo(String positionCode, int adType) {
        QfqAdInfo qfqAdInfo;
        QfqAdInfo objAdInfo = null;
        if (AdSdkManager.getInstance().getAdConfigModel() == null) {
            return null;
        }

        QfqAdConfig.PositionBean objPosition = findPositionByCode(AdSdkManager.getInstance().getAdConfigModel().getPosition(), positionCode);
        if (objPosition != null) {
            // Once top_un is allowed and enabled for the position, its result is final: an empty
            // top_un unit yields null here, with no move on to csj_un or the weighted pick.
            if (isUnitAllowed(adType, "top_un") && objPosition.getTop_unEnable() > 0) {
                objAdInfo = createTopUnAd(objPosition, "top_un");
            } else if (isUnitAllowed(adType, "csj_un") && objPosition.getCsj_unEnable() > 0) {
                objAdInfo = createTopUnAd(objPosition, "csj_un");
            } else {
                objAdInfo = createPositionAd(objPosition, adType);
            }
        } else {
            // When the global top_un enable object exists, csj_un is not tried, even for type 2
            // where top_un is refused. In that case only the priority fallback below remains.
            if (AdSdkManager.getInstance().getAdConfigModel() != null && AdSdkManager.getInstance().getAdConfigModel().getTop_unEnable() != null) {
                if (isUnitAllowed(adType, "top_un")) {
                    if (isEnableForType(adType, AdSdkManager.getInstance().getAdConfigModel().getTop_unEnable())) {
                        qfqAdInfo = createPlatformAd(adType, "top_un");
                        objAdInfo = qfqAdInfo;
                    }
                }
            } else if (AdSdkManager.getInstance().getAdConfigModel() != null && AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable() != null &&
                    isUnitAllowed(adType, "csj_un")) {
                if (isEnableForType(adType, AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable())) {
                    qfqAdInfo = createPlatformAd(adType, "csj_un");
                    objAdInfo = qfqAdInfo;
                }
            }
            // The priority path runs only when neither global unit produced an info.
            if (objAdInfo == null) {
                objAdInfo = createPriorityAd(adType);
            }

        }
        return objAdInfo;
    }

    /**
     * Counts are kept only for types 4 and 5. Any other type returns -1 without touching MMKV.
     */
    public static int getVideoCount(int adType) {
        if (!(adType == 5 || adType == 4)) {
            return -1;
        }
        String videoCountKey = "video_count_" + adType;
        // MMKV's decodeInt returns 0 for a key that was never written, so a fresh install starts
        // at 0.
        return MMKV.defaultMMKV().decodeInt(videoCountKey);
    }

    /**
     * Read, increment and write are separate steps on the default MMKV instance. A stored negative
     * value is written back unchanged instead of being incremented.
     */
    public static void incrementVideoCount(int adType) {
        if (!(adType == 5 || adType == 4)) {
            return;
        }
        String videoCountKey = "video_count_" + adType;
        int iVideoCnt = getVideoCount(adType);
        if (iVideoCnt >= 0) {
            iVideoCnt++;
        }
        MMKV.defaultMMKV().encode(videoCountKey, iVideoCnt);
    }

    /**
     * Picks a channel by weight from the position's priority2020 entry and uses the position's
     * unit for it. When that entry is null, it defers to the type-level priority path. Board
     * fields are attached only when the position has a board name.
     */
    public static QfqAdInfo createPositionAd(QfqAdConfig.PositionBean positionBean, int adType) {
        QfqAdInfo qfqAdInfo;
        String unit = null;
        int renderType = 0;
        QfqAdConfig.PriorityBean priority = positionBean.getPriority2020();
        if (priority != null) {
            // The weight map can hold "dk" and "to", which have no case below, so unit stays null
            // for them.
            String key = pickWeightedKey(buildWeightMap(priority));
            if (key != null) {
                switch (key) {
                    case "csj":
                        unit = selectUnitId(key, positionBean.getCsj(), adType);
                        renderType = positionBean.getCsjRenderType();
                        break;
                    case "gdt":
                        unit = selectUnitId(key, positionBean.getGdt(), adType);
                        renderType = positionBean.getGdtRenderType();
                        break;
                    case "official":
                        unit = selectUnitId(key, positionBean.getOfficial(), adType);
                        renderType = positionBean.getOfficialRenderType();
                        break;
                    case "ks":
                        unit = selectUnitId(key, positionBean.getKs(), adType);
                        renderType = positionBean.getKsRenderType();
                        break;
                    case "ow":
                        unit = selectUnitId(key, positionBean.getOw(), adType);
                        renderType = positionBean.getOwRenderType();
                        break;
                }
            }
            // Keys "dk" and "to" skip the platform fallback and are built straight away with unit
            // and render type at their initial values.
            if (key == null || !key.equals("dk")) {
                if (key == null || !key.equals("to")) {
                    if (unit == null) {
                        // Reached for a null key or a channel whose position unit is empty. It
                        // then tries the platform's units, and a null key returns null there.
                        qfqAdInfo = createPlatformAdInfo(key, adType);
                    } else {
                        qfqAdInfo = new QfqAdInfo(unit, key, renderType);
                    }
                } else {
                    qfqAdInfo = new QfqAdInfo(unit, key, renderType);
                }
            } else {
                qfqAdInfo = new QfqAdInfo(unit, key, renderType);
            }
        } else {
            qfqAdInfo = createPriorityAd(adType);
        }
        // A position with a board token or description but no board name gets neither copied.
        if (!StringUtils.isEmpty(positionBean.getBoardName()) && qfqAdInfo != null) {
            if (!StringUtils.isEmpty(positionBean.getBoardName())) {
                qfqAdInfo.setAdModuleName(positionBean.getBoardName());
            }
            if (!StringUtils.isEmpty(positionBean.getBoardToken())) {
                qfqAdInfo.setAdModule(positionBean.getBoardToken());
            }
            if (!StringUtils.isEmpty(positionBean.getDesc())) {
                qfqAdInfo.setDesc(positionBean.getDesc());
            }
        }
        return qfqAdInfo;
    }

    /**
     * Returns a fixed constant and ignores all four arguments.
     */
    public static long noopLong(double arg0, double arg1, float arg2, int arg3) {
        return -4119369417122341365L;
    }

    /**
     * Returns a fixed string and ignores all three arguments.
     */
    public static String noopString(int arg0, long arg1, double arg2) {
        return "Xrtwlpyqk";
    }

    /**
     * Returns a fixed constant and ignores all four arguments.
     */
    public static double noopDouble(String arg0, boolean arg1, int arg2, boolean arg3) {
        return 1.9492633625216804E-2D;
    }

    /**
     * Returns a fixed constant and ignores all three arguments.
     */
    public static int noopInt(float arg0, float arg1, boolean arg2) {
        return -1167839242;
    }

    /**
     * Returns a fixed constant and ignores its argument.
     */
    public static double noopDoubleOfInt(int arg0) {
        return 0.29496855409424194D;
    }
}
