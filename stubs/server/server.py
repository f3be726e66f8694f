#!/usr/bin/env python3
"""Local replacement of the app's server, for runs and tests.

The app's own hosts are `.example` placeholders; app.net.ServerHost (system property qfq.server) points
every server URL the app builds at this process, keeping the paths. This server answers those paths in
the reply envelope the app reads ({status, msg, model, ext}), from what each request sends and from the
state it keeps in memory for its life: users per device with a token, coins and cash, check-in days,
reward keys, awards, captchas, withdrawals and the reports it receives. It also serves the web pages the
app loads (pages/), a few generated images and a small APK file.

    python3 stubs/server/server.py --port 0      (prints "listening on PORT", then serves until killed)

Standard library only. See README.md beside it for the endpoints and the setting flags.
"""
import argparse
import base64
import hashlib
import json
import os
import random
import secrets
import struct
import sys
import threading
import time
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

PAGES = os.path.join(os.path.dirname(os.path.abspath(__file__)), "pages")

# Coin amounts and daily limits; each can be changed with --award NAME=N.
AWARDS = {
    "newcomer": 3000,      # Home/DoFirst and first-award (one newcomer reward per user)
    "sign": 1000,          # sign-award, once a day
    "wallet": 300,         # my-wallet-award
    "wallet_times": 5,     # my-wallet-award per day (todayVideoTime counts down from it)
    "float": 100,          # award-float-hong-bao
    "float_times": 5,      # award-float-hong-bao per day
    "invite": 1000,        # to the inviter when a share code is bound
    "multiple": 1,         # extra multiples a check-in key pays on Charge/MultipleDo
}

# Home/PullUpAppConfigConfig (ran2 ab/ABTestConfig's fields); each can be changed with --pullup KEY=VALUE.
PULLUP = {
    "openSplash2": False, "onSwitch": False, "pullUpNumber": 0, "pullUpInterval": 0, "isGuide": True,
    "resNotice": True, "splash2Time": 5, "openModuleSplash": False, "supportWriteCalendar": True,
    "speedUpInterval": 0, "maxPacketTimes": 3, "showFloatPacket": True, "isNativeWithdraw": True,
}

# Ad positions the code loads by code, with their type (0 feed, 1 splash, 2 banner, 3 interaction,
# 4 reward video, 5 full-screen video); "game_*" are the codes the served game pages use.
AD_CODES = {
    "splash": 1, "splash2": 1, "splash2_backup": 1, "usercenter_feed": 0, "usercenter_interaction": 3,
    "checkin_feed": 0, "checkin_direct_feed": 0, "checkin_multiple_feed": 0, "checkin_multiple_reward": 4,
    "checkin_RP_reward": 4, "np_feed": 0, "np_reward": 4, "np_fullscreen": 5, "home_tempo_fullscreen": 5,
    "home_bonus_fullscreen": 5, "video_get_reward": 4, "video_get_feed": 0, "home_envelope_reward": 4,
    "home_envelope_feed": 0, "float_packet": 0, "game_reward": 4, "game_feed": 0,
}
# Formats each platform's stand-in serves, its priority code (AdInfoFactory.channelNameOf) and weight.
PLATFORMS = {
    "csj": ({0, 1, 2, 3, 4, 5}, 2, 3),
    "gdt": ({0, 1, 2, 3, 4, 5}, 3, 2),
    "ks": ({0, 1, 4, 5}, 8, 1),
    "official": ({0, 1, 4}, 1, 1),
    "csj_un": ({0, 1, 3, 4, 5}, None, 0),
}
FORMATS = ["feed", "splash", "banner", "interaction", "reward", "fullscreen"]

S = None                      # parsed settings
LOCK = threading.Lock()
STATE = {"users": [], "reports": [], "withdrawals": [], "awards": [], "checkins": [], "downloads": [],
         "keys": {}, "wechat": {}, "codes_used": set(), "next_uid": 100001}


# ---------------------------------------------------------------- time, money, helpers

def now_ms():
    return int(time.time() * 1000)


def day_of(t):
    """Day number of time t (seconds): local days, or --day-length seconds each."""
    return int((t + time.localtime(t).tm_gmtoff) // S.day_length)


def today():
    return day_of(time.time())


def seconds_to_next_day():
    t = time.time()
    return int(S.day_length - ((t + time.localtime(t).tm_gmtoff) % S.day_length)) or 1


def fmt_time(ms):
    return time.strftime("%Y-%m-%d %H:%M:%S", time.localtime(ms / 1000))


def cash_of(coin):
    return round(coin / S.coin_rate, 2)


def yuan(coin):
    return ("%.2f" % (coin / S.coin_rate)).rstrip("0").rstrip(".")


def digits(seed, n):
    return str(int(hashlib.md5(seed.encode()).hexdigest(), 16))[:n]


def parse_value(text):
    low = text.lower()
    if low in ("true", "false"):
        return low == "true"
    try:
        return int(text)
    except ValueError:
        return text


# ---------------------------------------------------------------- users

def new_user(device):
    uid = str(STATE["next_uid"])
    STATE["next_uid"] += 1
    user = {
        "uid": uid, "token": secrets.token_hex(16), "device": device, "created": now_ms(),
        "nickname": "用户" + uid[-4:], "icon": "img/square-f5a623.png", "coin": 0,
        "wechat": 0, "openid": "", "unionid": "", "ltype": 0,
        "shareCode": digits("share" + uid, 6), "boundShareCode": "",
        "newcomerClaimed": False, "signDay": None, "captcha": None, "captchaPassed": False,
        "checkin": {"cycleDay": 0, "lastDay": None, "todayCount": 0, "times": 0},
        "daily": {"day": today(), "coins": 0, "videos": 0, "wallet": 0, "float": 0},
    }
    STATE["users"].append(user)
    return user


def daily(user):
    d = user["daily"]
    if d["day"] != today():
        d.update(day=today(), coins=0, videos=0, wallet=0, float=0)
    return d


def add_coins(user, coin, kind, params):
    user["coin"] += coin
    daily(user)["coins"] += coin
    if params.get("adcode"):
        daily(user)["videos"] += 1
    STATE["awards"].append({"uid": user["uid"], "kind": kind, "coin": coin, "adcode": params.get("adcode", ""),
                            "time": now_ms()})


def find_user(params, create=True):
    """The user a request stands for: by _token, else by device id (_imei2, androidId, _imei); a device
    seen for the first time gets a new user. The signing fields are read but _sign is not checked: it is
    an MD5 over the values and the app key, and the app key is not in the request."""
    token = params.get("_token", "")
    devices = [params.get(k, "") for k in ("_imei2", "androidId", "_imei")] + [token]
    for user in STATE["users"]:
        if token and user["token"] == token:
            return user
    for device in devices:
        for user in STATE["users"]:
            if device and user["device"] == device:
                return user
    device = next((d for d in devices if d), "")
    return new_user(device) if create and device else None


def ext_of(user):
    t = now_ms()
    if user is None:
        return {"uid": "", "token": "", "sc": "", "today": 0, "ts": str(t), "systime": fmt_time(t),
                "cash": 0, "coin": 0, "ltype": 0, "bonusCash": 0}
    return {"uid": user["uid"], "token": user["token"], "sc": user["shareCode"], "today": daily(user)["coins"],
            "ts": str(t), "systime": fmt_time(t), "cash": cash_of(user["coin"]), "coin": user["coin"],
            "ltype": user["ltype"], "bonusCash": cash_of(user["coin"])}


def user_model(ctx, user):
    return {"id": user["uid"], "time": fmt_time(user["created"]),
            "isNewMember": day_of(user["created"] / 1000) == today(),
            "icon": ctx.absolute(user["icon"]), "nickname": user["nickname"], "shareCode": user["boundShareCode"],
            "wechat": user["wechat"], "canBindShareCode": not user["boundShareCode"]}


# ---------------------------------------------------------------- request context and envelope

class Refused(Exception):
    pass


class Ctx:
    def __init__(self, handler, path, params):
        self.handler, self.path, self.params = handler, path, params
        self.base = "http://%s/" % (handler.headers.get("Host") or "127.0.0.1:%d" % handler.server.server_port)
        self._user = None

    def absolute(self, path):
        return path if "://" in path else self.base + path.lstrip("/")

    @property
    def user(self):
        if self._user is None:
            self._user = find_user(self.params)
            if self._user is None:
                raise Refused("未登录")
        return self._user

    def ok(self, model=None):
        return {"status": 0, "msg": "", "model": {} if model is None else model, "ext": ext_of(self.user)}

    def int_param(self, name, default=0):
        try:
            return int(float(self.params.get(name, default)))
        except (TypeError, ValueError):
            return default


ROUTES = {}


def route(*names):
    def register(fn):
        for name in names:
            ROUTES[name] = fn
        return fn
    return register


def record(ctx, kind):
    user = find_user(ctx.params)
    STATE["reports"].append({"path": kind, "time": now_ms(), "uid": user["uid"] if user else "",
                             "params": ctx.params})
    return {"status": 0, "msg": "", "model": {"recorded": len(STATE["reports"])}, "ext": ext_of(user)}


# ---------------------------------------------------------------- reports

@route("eventreport")
def eventreport(ctx):
    return record(ctx, "eventreport")


@route("stay")
def stay(ctx):
    return record(ctx, "stay")


@route("OptimizeEvent")
def optimize_event(ctx):
    return record(ctx, "home/OptimizeEvent")


@route("SaveSensorsProperties")
def save_sensors(ctx):
    return record(ctx, "SaveSensorsProperties")


@route("Jbhuowa")
def jbhuowa(ctx):
    return record(ctx, "Jbhuowa")


@route("home/Recommend2Summary0602")
def recommend(ctx):
    return record(ctx, "home/Recommend2Summary0602")


# ---------------------------------------------------------------- users and WeChat

@route("binduser")
def binduser(ctx):
    openid = ctx.params.get("id", "")
    user = next((u for u in STATE["users"] if openid and u["openid"] == openid), None) or ctx.user
    ctx._user = user
    return ctx.ok(user_model(ctx, user))


@route("v1/getuser")
def getuser(ctx):
    return ctx.ok(user_model(ctx, ctx.user))


@route("WeiXin/GetUserInfo")
def wx_userinfo(ctx):
    code, appid = ctx.params.get("code", ""), ctx.params.get("appId", "")
    if not code:
        return fail(ctx, "缺少code")
    if code in STATE["codes_used"]:
        return fail(ctx, "code已使用")
    STATE["codes_used"].add(code)
    openid = "o" + hashlib.md5((appid + ":" + code).encode()).hexdigest()[:27]
    info = STATE["wechat"].setdefault(openid, {
        "openid": openid, "unionid": "u" + hashlib.md5(openid.encode()).hexdigest()[:27],
        "nickname": "微信用户" + openid[-4:], "sex": 0, "province": "", "city": "", "country": "CN",
        "headimgurl": ctx.absolute("img/circle-07c160.png"), "language": "zh_CN", "privilege": []})
    return ctx.ok(info)


@route("share/bindwechat")
def bind_wechat(ctx):
    openid = ctx.params.get("openId", "")
    if not openid:
        return fail(ctx, "缺少openId")
    if any(u["openid"] == openid for u in STATE["users"]):
        return fail(ctx, "该微信号已绑定，无需重复绑定")
    user = ctx.user
    user.update(openid=openid, unionid=ctx.params.get("unionId", ""), wechat=1, ltype=1)
    user["nickname"] = ctx.params.get("nickname") or user["nickname"]
    user["icon"] = ctx.params.get("headImgUrl") or user["icon"]
    return ctx.ok({"wechat": 1, "nickname": user["nickname"], "icon": ctx.absolute(user["icon"])})


@route("v1/bindsharecode")
def bind_share_code(ctx):
    code, user = ctx.params.get("shareCode", ""), ctx.user
    inviter = next((u for u in STATE["users"] if code and u["shareCode"] == code), None)
    if inviter is None:
        return fail(ctx, "邀请码不存在")
    if inviter is user:
        return fail(ctx, "不能绑定自己的邀请码")
    if user["boundShareCode"]:
        return fail(ctx, "已绑定过邀请码")
    user["boundShareCode"] = code
    add_coins(inviter, AWARDS["invite"], "invite", {})
    return ctx.ok({"shareCode": code, "inviter": inviter["uid"]})


# ---------------------------------------------------------------- check-in

def checkin_day(user):
    """(day of the 7-day cycle to claim or claimed today, check-ins done today)."""
    c, t = user["checkin"], today()
    if c["lastDay"] == t:
        return c["cycleDay"], c["todayCount"]
    if c["lastDay"] is not None and c["lastDay"] == t - 1:
        return c["cycleDay"] % 7 + 1, 0
    return 1, 0


def normal_coins(day):
    return max(1, S.checkin_coins[day - 1] // 5)


@route("Home/GetCheckinSetting")
def checkin_setting(ctx):
    user = ctx.user
    day, done = checkin_day(user)
    remain = max(0, S.checkins_per_day - done)
    notices = [{"name": w["nickname"][:1] + "**", "value": "提现%s元" % yuan(w["coin"])}
               for w in STATE["withdrawals"][-10:][::-1]]
    return ctx.ok({
        "noticeList": notices, "isautocheckin": False, "checkinCoinList": S.checkin_coins,
        "checkinRemain": remain, "checkinKeepDays": day, "checkinTimes": user["checkin"]["times"],
        "checkinFromGeneral": normal_coins(day), "checkinCountdown": 0 if remain else seconds_to_next_day(),
        "checkinIsOpen": True, "checkinCloseAble": 1, "ischeckin": True,
        "firstReward": AWARDS["newcomer"], "firstCountdown": 0, "firstTitle": "新人红包",
        "firstStatus": 0 if user["newcomerClaimed"] else 1,
        "isAutoEjectWindow": True, "isAutoGetVideo": False, "isDisplayRPBtn": True})


@route("Home/Checkin")
def checkin(ctx):
    user, kind = ctx.user, ctx.int_param("checkinType")
    day, done = checkin_day(user)
    if done >= S.checkins_per_day:
        return fail(ctx, "今日已签到，明日再来吧")
    c = user["checkin"]
    c.update(cycleDay=day, lastDay=today(), todayCount=done + 1, times=c["times"] + 1)
    coin = S.checkin_coins[day - 1] if kind == 1 else normal_coins(day)
    add_coins(user, coin, "checkin%d" % kind, ctx.params)
    STATE["checkins"].append({"uid": user["uid"], "type": kind, "day": day, "coin": coin, "time": now_ms()})
    model = {"coin": coin, "multiple": AWARDS["multiple"]}
    if kind == 0:
        key = secrets.token_hex(8)
        STATE["keys"][key] = {"uid": user["uid"], "coin": coin * AWARDS["multiple"], "used": False}
        model = {"coin": coin, "mutiple": {"mutiple": AWARDS["multiple"], "key": key}}
    return ctx.ok(model)


@route("Charge/MultipleDo")
def multiple_do(ctx):
    user, key = ctx.user, STATE["keys"].get(ctx.params.get("code", ""))
    if key is None or key["uid"] != user["uid"]:
        return fail(ctx, "奖励不存在")
    if key["used"]:
        return fail(ctx, "奖励已领取")
    key["used"] = True
    add_coins(user, key["coin"], "multiple", ctx.params)
    return ctx.ok({"coin": key["coin"]})


# ---------------------------------------------------------------- awards

def claim_newcomer(ctx, kind):
    user = ctx.user
    if user["newcomerClaimed"]:
        return fail(ctx, "新人奖励已领取")
    user["newcomerClaimed"] = True
    add_coins(user, AWARDS["newcomer"], kind, ctx.params)
    return ctx.ok({"coin": AWARDS["newcomer"]})


@route("Home/DoFirst")
def do_first(ctx):
    return claim_newcomer(ctx, "newcomer")


@route("api/hong-bao-withdraw/first-award")
def first_award(ctx):
    return claim_newcomer(ctx, "first-award")


@route("api/hong-bao-withdraw/is-award")
def is_award(ctx):
    user = ctx.user
    return ctx.ok({"hasFirstAward": user["newcomerClaimed"], "hasSignAward": user["signDay"] == today(),
                   "isSupportSign": True})


@route("api/hong-bao-withdraw/sign-award")
def sign_award(ctx):
    user = ctx.user
    if user["signDay"] == today():
        return fail(ctx, "今日已领取")
    user["signDay"] = today()
    add_coins(user, AWARDS["sign"], "sign-award", ctx.params)
    return ctx.ok({"coin": AWARDS["sign"]})


def limited_award(ctx, name, kind):
    user = ctx.user
    if daily(user)[name] >= AWARDS[name + "_times"]:
        return fail(ctx, "今日次数已用完")
    daily(user)[name] += 1
    add_coins(user, AWARDS[name], kind, ctx.params)
    return ctx.ok({"coin": AWARDS[name]})


@route("api/hong-bao-withdraw/my-wallet-award")
def wallet_award(ctx):
    return limited_award(ctx, "wallet", "my-wallet-award")


@route("api/hong-bao-withdraw/award-float-hong-bao")
def float_award(ctx):
    return limited_award(ctx, "float", "award-float-hong-bao")


@route("api/hong-bao-withdraw/is-show-float-hong-bao")
def is_show_float(ctx):
    d = daily(ctx.user)
    return ctx.ok({"isShowMyWallet": d["wallet"] < AWARDS["wallet_times"],
                   "isShowFloatHongBao": bool(S.pullup["showFloatPacket"]) and d["float"] < AWARDS["float_times"]})


# ---------------------------------------------------------------- withdraw

def withdraw_list(ctx):
    user = ctx.user
    d = daily(user)
    tiers = []
    for coin, views in S.tiers:
        left = max(0, views - d["videos"])
        tiers.append({"coin": coin, "status": 1 if user["coin"] < coin else 0, "isMeetViewCount": left == 0,
                      "message": "" if left == 0 else "今日再看%d个视频即可提现" % left})
    return {"list": tiers, "wechat": user["wechat"], "todayVideoTime": max(0, AWARDS["wallet_times"] - d["wallet"])}


@route("api/hong-bao-withdraw/withdraw-list", "withdrawlist")
def withdraw_list_route(ctx):
    return ctx.ok(withdraw_list(ctx))


@route("blank")
def blank(ctx):
    return ctx.ok({})


@route("api/hong-bao-withdraw/verification-code")
def verification_code(ctx):
    return ctx.ok({"isNeedVerificationCode": not ctx.user["captchaPassed"]})


CAPTCHA_CHARS = "23456789ABCDEFGHJKMNPQRSTUVWXYZ"


@route("Service/GetVerifyCode")
def get_verify_code(ctx):
    code = "".join(random.choice(CAPTCHA_CHARS) for _ in range(4))
    ctx.user["captcha"] = code
    parts = ['<svg xmlns="http://www.w3.org/2000/svg" width="120" height="40" viewBox="0 0 120 40">',
             '<rect x="0" y="0" width="120" height="40" fill="#f2f2f2"/>']
    for _ in range(3):
        parts.append('<path d="M%d %d L%d %d" stroke="#9aa8b8" stroke-width="1.5" fill="none"/>'
                     % (random.randint(0, 20), random.randint(5, 35), random.randint(100, 120), random.randint(5, 35)))
    for i, ch in enumerate(code):
        x, angle = 14 + i * 26, random.randint(-15, 15)
        parts.append('<text x="%d" y="29" font-size="24" font-family="sans-serif" fill="#333333" '
                     'transform="rotate(%d %d 29)">%s</text>' % (x, angle, x, ch))
    parts.append("</svg>")
    svg = "".join(parts).encode()
    return ctx.ok({"base64": "data:image/svg+xml;base64," + base64.b64encode(svg).decode()})


@route("Service/Verify")
def verify(ctx):
    user = ctx.user
    good = bool(user["captcha"]) and ctx.params.get("code", "").strip().upper() == user["captcha"]
    user["captcha"] = None          # one answer per image
    user["captchaPassed"] = user["captchaPassed"] or good
    return ctx.ok({"ok": good})


@route("Withdraw/Withdraw")
def withdraw(ctx):
    user, coin = ctx.user, ctx.int_param("coin")
    tier = next(((c, v) for c, v in S.tiers if c == coin), None)
    if tier is None:
        return fail(ctx, "提现金额不存在")
    if user["coin"] < coin:
        return fail(ctx, "您账户金币余额不足")
    if daily(user)["videos"] < tier[1]:
        return fail(ctx, "今日再看%d个视频即可提现" % (tier[1] - daily(user)["videos"]))
    if not user["captchaPassed"]:
        return fail(ctx, "请先完成验证")
    user["captchaPassed"] = False
    user["coin"] -= coin
    row = {"id": len(STATE["withdrawals"]) + 1, "uid": user["uid"], "nickname": user["nickname"], "coin": coin,
           "cash": cash_of(coin), "time": now_ms(), "status": "审核中"}
    STATE["withdrawals"].append(row)
    return ctx.ok({"id": row["id"], "coin": coin, "cash": row["cash"]})


@route("api/hong-bao-withdraw/withdraw-detail")
def withdraw_detail(ctx):
    uid = ctx.user["uid"]
    rows = [{"text": "提现%s元" % yuan(w["coin"]), "time": fmt_time(w["time"]), "status": w["status"]}
            for w in STATE["withdrawals"][::-1] if w["uid"] == uid]
    return ctx.ok({"list": rows})


# ---------------------------------------------------------------- app config

@route("Home/PullUpAppConfigConfig")
def pullup(ctx):
    model = dict(S.pullup)
    model["expiredAt"] = 0
    return ctx.ok(model)


def version_tuple(text):
    return tuple(int(p) if p.isdigit() else 0 for p in str(text).split("."))


@route("appupdate")
def appupdate(ctx):
    if version_tuple(S.app_version) <= version_tuple(ctx.params.get("_av", "0")):
        return ctx.ok({})
    return ctx.ok({"must": 1 if S.must_update else 0, "version": S.app_version, "ignore": 0,
                   "content": "新版本 %s 可以更新了" % S.app_version,
                   "apk": ctx.absolute("apk/app-%s.apk" % S.app_version)})


@route("v1/OtherTabs")
def other_tabs(ctx):
    user = ctx.user
    tabs = {}
    for flag in filter(None, ctx.params.get("flags", "").split(",")):
        tabs[flag] = []
        if flag == "usercenter":
            tabs[flag] = [
                {"id": 1, "action": 6, "title": "猜成语", "desc": "答对题目领金币", "subtitle": "",
                 "icon": ctx.absolute("img/diamond-7b4dff.png"),
                 "actionSetting": {"name": "猜成语", "url": ctx.absolute("game/idiom")}},
                {"id": 2, "action": 7, "title": "幸运转盘", "desc": "每天都能转", "subtitle": "",
                 "icon": ctx.absolute("img/circle-f76a1a.png"),
                 "actionSetting": {"name": "幸运转盘", "url": ctx.absolute("game/turntable")}},
                {"id": 3, "action": 4, "title": "下载体验", "desc": "下载安装领金币", "subtitle": "",
                 "icon": ctx.absolute("img/square-2d8cf0.png"),
                 "actionSetting": {"name": "体验应用", "package": "local.server.task3",
                                   "url": ctx.absolute("apk/task3.apk?_token=" + user["token"])}}]
    return ctx.ok({"tabs": tabs})


@route("GetThreeDayNoInstallList")
def three_day_list(ctx):
    uid, since = ctx.user["uid"], now_ms() - 3 * S.day_length * 1000
    items = [{"Id": i + 1, "Package": d["package"], "Name": d["name"], "File_Address": d["url"],
              "DownloadTime": fmt_time(d["time"]), "IsInstalled": False, "InstalledTime": "",
              "Date": fmt_time(d["time"])[:10], "Channel": "", "AppId": "", "MemberId": uid, "ClickTime": ""}
             for i, d in enumerate(STATE["downloads"]) if d["uid"] == uid and d["time"] >= since and d["package"]]
    return ctx.ok({"awakenSeconds": 180, "list": items})


@route("Ads/List")
def ads_list(ctx):
    code = ctx.params.get("codeId", "")
    return {"status": 0, "message": "", "msg": "", "ext": ext_of(find_user(ctx.params)),
            "model": {"adsList": [{"type": 1, "width": 540, "height": 960, "codeId": code,
                                   "content": ctx.absolute("img/square-ffd400.png?s=96")}] if code.strip() else []}}


# ---------------------------------------------------------------- init: ad config and tab template

def unit(platform, code, kind):
    return ("9" if platform.startswith("csj") else "8") + digits("%s/%s/%d" % (platform, code, kind), 8)


def ad_config(ctx, package):
    enabled = [p for p in S.ad_platforms if p in PLATFORMS]
    platform = []
    for name in enabled:
        bean = {"id": digits("app/" + package + "/" + name, 7), "appKey": hashlib.md5((package + name).encode()).hexdigest(),
                "channel": name}
        for kind, fmt in enumerate(FORMATS):
            bean[fmt] = unit(name, "default", kind) if kind in PLATFORMS[name][0] else ""
            bean[fmt + "RenderType"] = 1 if kind in (0, 2, 3) else 0
        platform.append(bean)

    def weights(kind):
        w = {name: (PLATFORMS[name][2] if kind in PLATFORMS[name][0] and PLATFORMS[name][2] else -1)
             for name in ("csj", "gdt", "ks", "official")}
        w = {k: (v if k in enabled else -1) for k, v in w.items()}
        w.update(dk=-1, to=-1, ow=-1, type=kind)
        return w

    priority = []
    for kind in range(6):
        bean = weights(kind)
        bean["newPriority"] = [PLATFORMS[n][1] for n in enabled if PLATFORMS[n][1] and kind in PLATFORMS[n][0]]
        priority.append(bean)
    union = "csj_un" in enabled
    position = []
    for code, kind in AD_CODES.items():
        bean = {"code": code, "type": kind, "desc": code, "boardName": "", "boardToken": "", "cache": 0,
                "priority2020": weights(kind), "top_un": "", "top_unEnable": 0,
                "csj_un": unit("csj_un", code, kind) if union else "",
                "csj_unEnable": 1 if union and kind in PLATFORMS["csj_un"][0] else 0,
                "originalities": {k: 0 for k in ("csj", "csjStyle", "gdt", "gdtStyle", "ks", "ksStyle", "dk", "dkStyle",
                                                 "official", "officialStyle", "to", "toStyle", "ow", "owStyle")}}
        for name in ("csj", "gdt", "ks", "official"):
            bean[name] = unit(name, code, kind) if name in enabled and kind in PLATFORMS[name][0] else ""
            bean[name + "RenderType"] = 1 if kind in (0, 2, 3) else 0
        position.append(bean)
    return platform, priority, position, union


def tab(ctx, name, title, shape, url=None, ext=None, **extra):
    item = {"name": name, "title": title, "action": 0, "statistics": "tab_" + name,
            "normalImg": ctx.absolute("img/%s-999999.png" % shape), "selectedImg": ctx.absolute("img/%s-2ead6a.png" % shape),
            "normalColor": "#999999", "selectedColor": "#2ead6a",
            "protruding": False, "isProtruding": False, "useIconTint": False, "isUseIconTint": False,
            "darkTheme": True, "isDarkTheme": True, "supportPreloading": -1, "ext": ext or {}}
    if url:
        item["url"] = ctx.absolute(url)
    item.update(extra)
    return item


def page_config(title, color):
    return {"buttonInfo": {"hasBack": False, "hasClose": False, "hasRefresh": False, "hasPullToRefresh": True,
                           "hasInterceptBackBtn": False},
            "statusbar": {"statusbarColor": color, "isLight": False, "isDark": True, "isPenetrable": False},
            "toolbar": {"title": title, "toolbarBgColor": color, "toolbarStatus": 0}}


def template(ctx, package):
    walk = tab(ctx, "qfq_web_walk", "走路", "circle", "walk", page_config("走路", "#2ead6a"))
    game = tab(ctx, "qfq_web_idiom", "猜成语", "diamond", "game/idiom", page_config("猜成语", "#4e01d3"))
    mine = tab(ctx, "QFQ_MINE", "我的", "square", ext={"useNewUserCenter": S.new_user_center})
    setting = tab(ctx, "QFQ_SETTING", "设置", "triangle")
    off = {"onoff": False, "autoPlay": False, "ejectCount": 0, "ejectInterval": 0, "interval": 0, "videoRatio": 0}
    return {
        "weChatAppID": S.wechat_appid or "wx" + hashlib.md5(package.encode()).hexdigest()[:16],
        "isWifiWarn": "0", "isChargeWarn": "0", "requirePrivacyAgreement": "1", "xiQuAppID": "",
        "umengAppkey": "", "umengMessageSecret": "",
        "bottomNavigationList": {"defaultIndex": 0, "defaultIndexV2": 0, "list": [walk, game, mine, setting]},
        "verifyBottomNavigationList": {"defaultIndex": 0, "defaultIndexV2": 0, "list": [walk, setting]},
        "masterControl": {"installActiveMin": 0, "isManualAdOpen": S.manual_ad, "freezeExAdMin": 30},
        "splashOption": {"splashPosition1": 1, "splashPosition2": 1},
        "download": {"onoff": False, "autoTime": 0, "ejectCount": 0, "interval": 0, "list": []},
        "lockScreen": dict(off, isAutoAdOn=False, isAutoPullApp=False), "powerWarn": dict(off, fallCount=0, fallCoefficient=0),
        "timingEject": dict(off, isSplash=False, isOffOpen=False), "desktop": dict(off)}


@route("init")
def init(ctx):
    user, package = ctx.user, ctx.params.get("packagename", "") or "app"
    platform, priority, position, union = ad_config(ctx, package)
    both = {"bannerEnable": 0, "feedEnable": 1, "fullscreenEnable": 1, "interactionEnable": 1, "rewardEnable": 1,
            "splashEnable": 1, "splashBottomCode": unit("csj", "splash_bottom", 1)}
    try:
        app_id = int(ctx.params.get("_appid", "0"))
    except ValueError:
        app_id = 0
    return ctx.ok({
        "ab_test_groups": "", "activity_platform": "", "adPopConfirm": 0, "adTurn": 1, "exAdTurn": 1, "turn": 1,
        "aid": user["uid"], "appId": app_id, "channel": ctx.params.get("_ch", ""), "csite": "",
        "day": today() - day_of(user["created"] / 1000), "register_time": user["created"],
        "dimension": {"channel": ctx.params.get("_ch", ""), "version": ctx.params.get("_av", "")},
        "isForceWaterfall": 0, "off": 0, "platform": platform, "platform_str": ",".join(p["channel"] for p in platform),
        "priority": priority, "position": position, "csj_unEnable": both if union else None, "top_unEnable": None,
        "template": template(ctx, package)})


# ---------------------------------------------------------------- records, files, images

@route("__records")
def records(ctx):
    if ctx.handler.command != "GET":
        return 405, "application/json", b'{"status":405,"msg":"read only"}'
    public = [{k: v for k, v in u.items() if k != "captcha"} for u in STATE["users"]]
    for u in public:
        u["cash"] = cash_of(u["coin"])
    body = {"reports": STATE["reports"], "users": public, "withdrawals": STATE["withdrawals"],
            "awards": STATE["awards"], "checkins": STATE["checkins"], "downloads": STATE["downloads"]}
    return 200, "application/json; charset=utf-8", json.dumps(body, ensure_ascii=False).encode()


def fail(ctx, msg):
    user = find_user(ctx.params)
    return {"status": 1, "msg": msg, "ext": ext_of(user)}


def png(size, shape, rgb):
    """A square PNG of one solid shape (circle, square, diamond, triangle) on a transparent ground."""
    rows = []
    half = size / 2.0
    for y in range(size):
        row = bytearray([0])
        for x in range(size):
            dx, dy = x + 0.5 - half, y + 0.5 - half
            inside = {"circle": dx * dx + dy * dy <= half * half, "diamond": abs(dx) + abs(dy) <= half,
                      "triangle": y >= size * 0.1 and abs(dx) <= (y - size * 0.1) / 1.8}.get(shape, True)
            row += bytes(rgb) + (b"\xff" if inside else b"\x00")
        rows.append(bytes(row))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(b"".join(rows), 9)) + chunk(b"IEND", b""))


EMPTY_APK = b"PK\x05\x06" + b"\x00" * 18      # an empty zip archive


def serve_file(ctx, path, query):
    """Pages, images and APK files; None when nothing is there."""
    if path.startswith("img/") and path.endswith(".png"):
        shape, _, color = path[4:-4].partition("-")
        try:
            rgb = bytes.fromhex(color)
            size = max(8, min(256, int(query.get("s", "48"))))
        except ValueError:
            return None
        return (200, "image/png", png(size, shape, rgb)) if len(rgb) == 3 else None
    if path.startswith("apk/") and path.endswith(".apk"):
        name = path[4:-4]
        user = find_user(ctx.params, create=False)
        STATE["downloads"].append({"uid": user["uid"] if user else "", "name": name, "url": ctx.absolute(path),
                                   "package": "local.server." + name if name.startswith("task") else "",
                                   "time": now_ms()})
        return 200, "application/vnd.android.package-archive", EMPTY_APK
    if path.startswith("share/qrcode/"):
        owner = next((u for u in STATE["users"] if u["uid"] == path.rsplit("/", 1)[-1]), None)
        if owner is None:
            return None
        svg = ('<svg xmlns="http://www.w3.org/2000/svg" width="200" height="80"><rect width="200" height="80" '
               'fill="#ffffff"/><text x="100" y="48" font-size="22" text-anchor="middle" fill="#2ead6a">邀请码 %s'
               '</text></svg>' % owner["shareCode"])
        return 200, "image/svg+xml; charset=utf-8", svg.encode()
    base = os.path.realpath(PAGES)
    for candidate in (path, path + ".html", os.path.join(path, "index.html")):
        full = os.path.realpath(os.path.join(base, candidate))
        if full.startswith(base) and os.path.isfile(full):
            kind = {".html": "text/html", ".js": "application/javascript", ".css": "text/css"}.get(
                os.path.splitext(full)[1], "application/octet-stream")
            with open(full, "rb") as f:
                return 200, kind + "; charset=utf-8", f.read()
    return None


def find_route(path):
    """The endpoint a path names on whichever base it was built: the path itself or a tail of it."""
    parts = path.split("/")
    for i in range(len(parts)):
        name = "/".join(parts[i:])
        if name in ROUTES:
            return ROUTES[name]
    return None


# ---------------------------------------------------------------- HTTP

class Handler(BaseHTTPRequestHandler):
    server_version = "LocalServer/1.0"

    def log_message(self, fmt, *args):
        if S.verbose:
            sys.stderr.write("%s %s\n" % (self.command, fmt % args))

    def do_GET(self):
        self.handle_request()

    def do_POST(self):
        self.handle_request()

    def handle_request(self):
        parts = urlsplit(self.path)
        path = parts.path.strip("/")
        params = {k: v[-1] for k, v in parse_qs(parts.query, keep_blank_values=True).items()}
        length = int(self.headers.get("Content-Length") or 0)
        if length:
            raw = self.rfile.read(length)
            try:
                body = json.loads(raw.decode("utf-8"))
            except (ValueError, UnicodeDecodeError):
                body = {k: v[-1] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()}
            if isinstance(body, dict):
                params.update({k: v if isinstance(v, str) else json.dumps(v) if isinstance(v, (dict, list))
                               else str(v).lower() if isinstance(v, bool) else str(v) for k, v in body.items()})
        query = dict(params)
        with LOCK:
            ctx = Ctx(self, path, params)
            handler = find_route(path)
            try:
                if handler is not None:
                    reply = handler(ctx)
                else:
                    reply = serve_file(ctx, path or "index.html", query)
                    if reply is None:
                        reply = (404, "application/json; charset=utf-8",
                                 json.dumps({"status": 404, "msg": "未知的接口: /" + path}, ensure_ascii=False).encode())
            except Refused as e:
                reply = {"status": 1, "msg": str(e), "ext": ext_of(None)}
            except Exception as e:      # a fault here must not take the server down
                reply = (500, "application/json; charset=utf-8",
                         json.dumps({"status": 500, "msg": "%s: %s" % (type(e).__name__, e)}).encode())
        if isinstance(reply, dict):
            reply = (200, "application/json; charset=utf-8", json.dumps(reply, ensure_ascii=False).encode())
        code, kind, data = reply
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.send_header("Cache-Control", "no-store")
        self.end_headers()
        self.wfile.write(data)


def main(argv=None):
    global S
    p = argparse.ArgumentParser(description="Local replacement of the app's server, for runs and tests.")
    p.add_argument("--port", type=int, default=0, help="port on 127.0.0.1; 0 picks a free one")
    p.add_argument("--app-version", default="1.0", help="version appupdate offers (newer than _av: an update)")
    p.add_argument("--must-update", action="store_true", help="appupdate marks the update as required")
    p.add_argument("--day-length", type=int, default=86400, help="seconds in a server day (check-in, daily limits)")
    p.add_argument("--coin-rate", type=int, default=10000, help="coins per yuan of cash")
    p.add_argument("--checkin-coins", default="100,200,500,300,400,600,1000", help="coins of the 7 check-in days")
    p.add_argument("--checkins-per-day", type=int, default=1)
    p.add_argument("--tiers", default="3000:0,10000:3,50000:5,100000:10",
                   help="withdraw tiers, COINS:VIDEOS (reward videos needed that day)")
    p.add_argument("--award", action="append", default=[], metavar="NAME=N", help="override " + ",".join(AWARDS))
    p.add_argument("--pullup", action="append", default=[], metavar="KEY=VALUE", dest="pullup_items",
                   help="override a Home/PullUpAppConfigConfig value, e.g. resNotice=false")
    p.add_argument("--ad-platforms", default="csj,gdt,ks,official", help="ad platforms init offers: "
                   + ",".join(PLATFORMS))
    p.add_argument("--new-user-center", action="store_true", help="the template's 我的 tab uses the new account page")
    p.add_argument("--manual-ad", action="store_true", help="the template lets the user switch ads off (功能设置)")
    p.add_argument("--wechat-appid", default="", help="template weChatAppID (default: derived from the package)")
    p.add_argument("--verbose", action="store_true", help="log each request to stderr")
    S = p.parse_args(argv)
    S.checkin_coins = [int(c) for c in S.checkin_coins.split(",")][:7]
    if len(S.checkin_coins) != 7:
        p.error("--checkin-coins needs 7 values")
    S.tiers = [tuple(int(x) for x in t.split(":")) for t in S.tiers.split(",")]
    S.ad_platforms = [x for x in S.ad_platforms.split(",") if x]
    for item in S.award:
        name, _, value = item.partition("=")
        if name not in AWARDS:
            p.error("unknown award " + name)
        AWARDS[name] = int(value)
    S.pullup = dict(PULLUP)
    for item in S.pullup_items:
        key, _, value = item.partition("=")
        S.pullup[key] = parse_value(value)

    server = ThreadingHTTPServer(("127.0.0.1", S.port), Handler)
    server.daemon_threads = True
    print("listening on %d" % server.server_port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
