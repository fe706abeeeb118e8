#!/usr/bin/env python3
"""Stand-in for the app's backend server (app.net.service.MealsApi), which can't be had here.

On the same host it also answers the outside lookups that the app's HTTP client rewrites to it
(Fetchify rapidaddress, craftyclicks find/retrieve, Google geocode) and the payment page: a
billing stand-in that answers unpaid until a test calls POST /stub/pay. Standard library only;
seed.json is the starting data, and every change lives in memory for one run.
Start: python3 stubs/backend/server.py [--port N]   (default 8090, or env MEALS_STUB_PORT)
"""
import argparse, copy, json, math, os, random, signal, sys, threading, traceback
from datetime import date, datetime, timedelta
from decimal import Decimal
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, quote, urlsplit

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json"), encoding="utf-8") as f:
    SEED = json.load(f)
DAYS = ["Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"]
FULL = ["Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"]
ADDRESS_KEYS = ["address_name", "lastname", "country", "postcode", "address_line_1", "address_line_2", "town", "flat",
                "extra_direction", "whatsapp", "latitude", "longitude", "country_id", "house", "building", "avenue", "floor",
                "delivery_governate_id", "delivery_area_id", "governate"]
PLAN_INTERNAL = {"offdays", "days_per_delivery", "filters", "prices", "meals", "snacks", "per_day", "item_description", "calorie",
                 "hide_recipe_type", "hide_side_name"}
ORDER_TO_PLAN = {"orderId": "order_id", "startDate": "start_date", "endDate": "end_date", "customerMenuId": "customer_menu_id",
                 "textLikes": "text_likes", "textAllergic": "text_allergies", "fldSnacksId": "snacks_id", "pause_date": "pause_from",
                 "payment_status": "paid", "recurring_payment": "recurring_status", **{k: k for k in (
                     "random_order_id", "main_plan_id", "country_id", "area_id", "recurring_price", "plan_cost", "snack_price", "tax", "price",
                     "delivery_charge", "delivery_FN_AN", "coupon_id", "coupon_discount_amount")}}  # Plan's key (its property name): order's
LOCK, CTX, ROUTES, S = threading.RLock(), threading.local(), {}, {}  # S: the in-memory state (GET /stub/state)


class Fail(Exception):
    def __init__(self, code, msg, **extra):
        super().__init__(msg)
        self.reply = {"status": str(code), "message": msg, **extra}


def route(method, *paths):
    def deco(fn):
        ROUTES.update({(method, p): fn for p in paths})
        return fn
    return deco


def ok(msg="Success", **kw):
    return {"status": "200", "message": msg, **kw}


def s(b, k):
    v = b.get(k)
    return "" if v is None else v.strip() if isinstance(v, str) else json.dumps(v) if isinstance(v, (dict, list, bool)) else str(v)


def need(b, *keys, **extra):
    for k in keys:
        if not s(b, k):
            raise Fail(400, f"{k} is required", **extra)


def next_id(kind):
    S["seq"][kind] += 1
    return str(S["seq"][kind])


def money(x):
    return f"{Decimal(x).quantize(Decimal('0.01')):.2f}"


def stamp(dt=None):
    return (dt or datetime.now()).strftime("%Y-%m-%d %H:%M:%S")


def pdate(v):
    try:
        return date.fromisoformat(str(v)[:10])
    except ValueError:
        return None


def open_from():
    """First date that can still be ordered, edited, paused or re-addressed (cutoff_hours ahead)."""
    return (datetime.now() + timedelta(hours=int(S["config"]["cutoff_hours"]))).date() + timedelta(days=1)


def pick_by(rows, key, value):
    return next((r for r in rows if r[key] == value), None)


# ---------------------------------------------------------------- users and sessions

def user_json(u, msg="Success", **kw):
    return ok(msg, **{k: u[k] for k in ("customer_id", "customer_name", "lastname", "email", "phonecode", "mobile_number", "token")}, **kw)


def phone_key(pc, mob):
    return ":".join("".join(c for c in str(v) if c.isdigit()).lstrip("0") for v in (pc, mob))


def by_phone(b):
    k = phone_key(s(b, "phonecode"), s(b, "mobile_number"))
    return next((u for u in S["users"].values() if phone_key(u["phonecode"], u["mobile_number"]) == k), None)


def auth(b, **extra):
    u = S["users"].get(s(b, "customer_id"))
    if not u or not s(b, "token") or u["token"] != s(b, "token"):
        raise Fail(401, "Your session has expired, please log in again", **extra)
    return u


def check_new_phone(b):
    need(b, "phonecode", "mobile_number")
    if by_phone(b):
        raise Fail(400, "This mobile number is already registered")


def check_email(b, cid=""):
    e = s(b, "email").lower()
    if e and any(u["email"].lower() == e and u["customer_id"] != cid for u in S["users"].values()):
        raise Fail(400, "This email is already registered")


def check_otp(b):
    key = phone_key(s(b, "phonecode"), s(b, "mobile_number"))
    if not s(b, "otp") or S["otps"].get(key) != s(b, "otp"):
        raise Fail(401, "The verification code is not correct")
    del S["otps"][key]


def new_user(**kw):
    cid = next_id("customer")
    u = S["users"][cid] = dict({"customer_id": cid, "customer_name": "", "lastname": "", "email": "", "phonecode": "",
                                "mobile_number": "", "password": "", "social_id": ""}, token="%032x" % random.getrandbits(128), **kw)
    return u


@route("POST", "user/valGstrUserfrmApp")
def send_otp(b):
    """Sends a 6-digit code to a number not yet registered (sign-up, phone change and their resends)."""
    check_new_phone(b)
    otp = S["otps"][phone_key(s(b, "phonecode"), s(b, "mobile_number"))] = "%06d" % random.randrange(1000000)
    print(f"OTP for +{s(b, 'phonecode')} {s(b, 'mobile_number')}: {otp}", flush=True)
    return ok(f"A verification code was sent to +{s(b, 'phonecode')} {s(b, 'mobile_number')}")


@route("POST", "user/registration")
def register(b):
    need(b, "customer_name", "password", "otp")
    check_new_phone(b)
    check_email(b)
    check_otp(b)
    return user_json(new_user(**{k: s(b, k) for k in ("customer_name", "lastname", "email", "phonecode", "mobile_number", "password")}),
                     "Your account has been created")


@route("POST", "user/login")
def login(b):
    need(b, "phonecode", "mobile_number", "password")
    u = by_phone(b)
    if not u:
        raise Fail(404, "No account is registered with this mobile number")
    if u["password"] != b["password"]:
        raise Fail(401, "The password is not correct")
    return user_json(u, "Login successful")


@route("POST", "user/SocialLogin")
def social_login(b):
    need(b, "social_id")
    u = pick_by(S["users"].values(), "social_id", s(b, "social_id"))
    return user_json(u, "Login successful", login="1") if u else ok("Not registered yet", login="0")


@route("POST", "user/SocialRegistration")
def social_registration(b):
    need(b, "social_id")
    if pick_by(S["users"].values(), "social_id", s(b, "social_id")):
        raise Fail(400, "This account is already registered")
    check_email(b)
    first, _, last = s(b, "name").partition(" ")
    return user_json(new_user(customer_name=first, lastname=last, email=s(b, "email"), social_id=s(b, "social_id")),
                     "Your account has been created", login="1")


@route("POST", "user/forgotPassword")
def forgot_password(b):
    need(b, "phonecode", "mobile_number")
    u = by_phone(b)
    if not u:
        raise Fail(404, "No account is registered with this mobile number")
    u["password"] = "".join(random.choice("abcdefghjkmnpqrstuvwxyz23456789") for _ in range(8))
    print(f"New password for +{u['phonecode']} {u['mobile_number']}: {u['password']}", flush=True)
    return ok("A new password has been sent to your mobile number")


@route("POST", "user/updatePassword")
def update_password(b):
    u = auth(b)
    need(b, "old_password", "password")
    if u["password"] != b["old_password"]:
        raise Fail(401, "The old password is not correct")
    u["password"] = b["password"]
    return ok("Your password has been changed")


@route("POST", "user/getUserInfo")
def get_user_info(b):
    return user_json(auth(b))


@route("POST", "user/updateUserInfo")
def update_user_info(b):
    u = auth(b)
    if "customer_name" in b and not s(b, "customer_name"):
        raise Fail(400, "customer_name is required")
    check_email(b, u["customer_id"])
    u.update({k: s(b, k) for k in ("customer_name", "lastname", "email") if k in b})
    return user_json(u, "Your profile has been updated")


@route("POST", "user/updatePhone")
def update_phone(b):
    u = auth(b)
    check_new_phone(b)
    check_otp(b)
    u.update(phonecode=s(b, "phonecode"), mobile_number=s(b, "mobile_number"))
    return user_json(u, "Your mobile number has been changed")


@route("POST", "user/gastroDelCusAcoount")
def delete_account(b):
    del S["users"][auth(b)["customer_id"]]
    return ok("Your account has been deleted")


@route("POST", "influancer/addGastrFrbsTkn")
def add_fcm_token(b):
    need(b, "device_id", "fcm_token")
    S["device_tokens"][s(b, "device_id")] = {k: s(b, k) for k in ("fcm_token", "app_version", "app_version_code", "customer_id")}
    return ok("Token saved")


# ---------------------------------------------------------------- countries, areas, addresses

def country(cid):
    return pick_by(SEED["countries"], "country_id", str(cid))


def local(b, row):
    """A row with its name in the request's language (language_id or lag_id "2" = Arabic)."""
    ar = "2" in (s(b, "language_id"), s(b, "lag_id"))
    return dict({k: v for k, v in row.items() if k not in ("name_ar", "delivery")}, name=row.get("name_ar") if ar and row.get("name_ar") else row["name"])


route("POST", "user/countryList")(lambda b: ok(data=[local(b, c) for c in SEED["countries"]]))
route("POST", "user/deliverycountryList")(lambda b: ok(data=[local(b, c) for c in SEED["countries"] if c["delivery"] == "1"]))


@route("POST", "user/AreaList")
def area_list(b):
    if s(b, "country_id") not in SEED["areas"]:
        raise Fail(404, "We do not deliver to this country", data=[])
    return ok(data=[local(b, a) for a in SEED["areas"][s(b, "country_id")]])


@route("GET", "user/getDeliveryGovernate")
def governates(b):
    rows = SEED["governates"].get(s(b, "country_id"))
    if rows is None:
        raise Fail(404, "No governorates for this country", governates=[])
    return ok(governates=[dict({k: v for k, v in g.items() if k != "areas"}, country_id=s(b, "country_id")) for g in rows])


@route("GET", "user/getDeliveryArea")
def gov_areas(b):
    g = pick_by(SEED["governates"].get(s(b, "country_id"), []), "delivery_governate_id", s(b, "delivery_governate_id"))
    if not g:
        raise Fail(404, "No areas for this governorate", areas=[])
    return ok(areas=[dict(a, governate_id=g["governate_id"], country_id=s(b, "country_id")) for a in g["areas"]])


def uk_postcode(v):
    v = "".join(str(v).split()).upper()
    return f"{v[:-3]} {v[-3:]}" if len(v) > 4 else v


def deliverable(pc):
    return uk_postcode(pc).split(" ")[0] in SEED["postcode_districts"] and len(uk_postcode(pc)) > 5


@route("GET", "user/validatePostcode")
def validate_postcode(b):
    need(b, "postcode", postcode_status="0")
    pc = uk_postcode(s(b, "postcode"))
    return ok(f"We deliver to {pc}", postcode_status="1") if deliverable(pc) else \
        ok(f"Sorry, we do not deliver to {pc} yet", postcode_status="0")


def new_address(u, b):
    c = country(s(b, "country_id"))
    a = dict({k: s(b, k) for k in ADDRESS_KEYS if k in b}, fullname=s(b, "fullname") or s(b, "name"), area_id=s(b, "area_id") or s(b, "areaId"))
    if not a["fullname"]:
        raise Fail(400, "Please enter your name")
    if not c or c["delivery"] != "1":
        raise Fail(400, "Please choose a delivery country")
    if c["ui_code"] == "1" and not deliverable(a.get("postcode", "")):
        raise Fail(400, f"Sorry, we do not deliver to {uk_postcode(a.get('postcode', ''))} yet")
    a.update(address_id=next_id("address"), customer_id=u["customer_id"], country=a.get("country") or c["name"])
    S["addresses"][a["address_id"]] = a
    return a["address_id"]


def own_address(u, b):
    a = S["addresses"].get(s(b, "address_id"))
    if not a or a.get("deleted") or a["customer_id"] != u["customer_id"]:
        raise Fail(404, "Address not found")
    return a["address_id"]


def address_of(aid, day=""):
    a = S["addresses"].get(aid)
    return a and dict({k: v for k, v in a.items() if k != "deleted"}, delivery_date=day)


route("POST", "user/addAddress")(lambda b: ok("Address saved", address_id=new_address(auth(b), b)))


@route("POST", "user/getAddress")
def my_addresses(b):
    u = auth(b, result=[])
    return ok(result=[address_of(k) for k, a in S["addresses"].items() if a["customer_id"] == u["customer_id"] and not a.get("deleted")
                      and s(b, "country_id") in ("", a.get("country_id"))])


@route("GET", "user/deleteAddress")
def delete_address(b):
    a = S["addresses"].get(s(b, "address_id"))
    if not a or a.get("deleted"):
        raise Fail(404, "Address not found")
    a["deleted"] = True  # orders keep pointing at it
    return ok("Address deleted")


# ---------------------------------------------------------------- catalogue

def find_plan(pid):
    for inf in SEED["influencers"]:
        for p in inf["plans"]:
            if p["plan_id"] == str(pid):
                return inf, p
    raise Fail(404, "Plan not found")


def sub_type(p, tid):
    t, pr = SEED["subscription_types"].get(str(tid)), p["prices"].get(str(tid))
    if not t or not pr:
        raise Fail(400, "Please choose a subscription type of this plan")
    return {"subscription_type_id": str(tid), "subscription_type_name": t["name"], "price": pr[0], "old_price": pr[1],
            "no_of_weeks": str(t["weeks"]), "recurring_subscription": t["recurring"]}


def offdays(p):
    return {DAYS.index(d) for d in p["offdays"]}


def plan_item(p, favs=()):
    rs = [r["rating"] for r in S["ratings"].values() if r["plan_id"] == p["plan_id"]]
    return dict({k: v for k, v in p.items() if k not in PLAN_INTERNAL}, fav="1" if p["plan_id"] in favs else "0",
                rate=f"{sum(rs) / len(rs):.1f}" if rs else p["rate"], subscription_type=[sub_type(p, t) for t in p["prices"]],
                plan_offdays=[{"dayname": d, "day_fullname": FULL[DAYS.index(d)]} for d in p["offdays"]])


@route("GET", "influancer/listHomeItems")
def home(b):
    u = S["users"].get(s(b, "customer_id"))
    favs = S["favourites"].get(u["customer_id"], []) if u and u["token"] == s(b, "token") else []
    want = {f.strip() for f in s(b, "filter").split(",") if f.strip()}  # filter ids; a plan must have them all
    out = [dict({k: v for k, v in inf.items() if k != "plans"}, plans=[plan_item(p, favs) for p in inf["plans"] if want <= set(p["filters"])])
           for inf in SEED["influencers"]]
    return ok(influancers=[i for i in out if i["plans"]], banners=SEED["banners"])


route("GET", "influancer/filtersList")(lambda b: ok(filter_groups=[dict(g, filters=[dict(f, filter_group_id=g["filter_group_id"])
                                                                                   for f in g["filters"]]) for g in SEED["filters"]]))


@route("GET", "influancer/getplandetails")
def banner_plan(b):
    inf, p = find_plan(s(b, "plan_id"))
    d = plan_item(p)
    return ok(influancer_id=inf["influancer_id"], plan_details=dict(d, price=d["subscription_type"][0]["price"]))


def set_fav(b, on):
    u = auth(b)
    pid = find_plan(s(b, "influancer_id"))[1]["plan_id"]  # influancer_id carries the plan id
    favs = S["favourites"].setdefault(u["customer_id"], [])
    favs[:] = [f for f in favs if f != pid] + ([pid] if on else [])
    return ok("Added to favourites" if on else "Removed from favourites")


route("POST", "influancer/fav_influancer")(lambda b: set_fav(b, True))
route("POST", "influancer/unfav_influancer")(lambda b: set_fav(b, False))
route("POST", "snacks/getSnacks")(lambda b: ok(result=[x for x in SEED["snacks"] if x["available"] == "1"]))


def tax_data():
    """The tax and delivery data; whether delivery is charged ("1") or free is a setting (POST /stub/config)."""
    return dict(SEED["tax"]["data"], delivery_charge_type=S["config"]["delivery_charge_type"])


route("GET", "user/delivery_tax", "influancer/get_preffered_delivery")(lambda b: ok(**dict(SEED["tax"], data=tax_data())))
route("GET", "influancer/consultationList")(lambda b: ok(consultations=SEED["consultations"], consultation_description=SEED["consultation_description"]))
route("GET", "influancer/getRetailStatus")(lambda b: ok(**{k: S["config"][k] for k in ("user_status", "retail_status", "consultation_status")}))
for _path, _key in {"terms": "terms", "privacypolicy": "privacy", "cookiepolicy": "cookie", "delivery_policy": "delivery", "faq": "faq",
                    "aboutus": "about", "halal": "halal", "privacy": "allergy"}.items():
    route("GET", "user/" + _path)(lambda b, k=_key: ok(content=SEED["pages"][k][0], content_arabic=SEED["pages"][k][1],
                                                      result=SEED["pages"][k][0], result_arabic=SEED["pages"][k][1]))
route("GET", "snacks/getInformation")(lambda b: ok(information_list=[{k: v for k, v in i.items() if k != "content"} for i in SEED["information"]]))


@route("GET", "snacks/getInformation_detail")
def information_detail(b):
    i = pick_by(SEED["information"], "information_id", s(b, "information_id"))
    if not i:
        raise Fail(404, "Page not found")
    return ok(title=i["title"], content=i["content"])


@route("GET", "influancer/get_version_details")
def app_version(b):
    c = S["config"]
    return ok(version_details=dict({k: c[k] for k in ("version", "update_type", "update_comment", "update_url")}, version_id=s(b, "version_id"),
                                   device="android" if s(b, "version_id") == "2" else "ios", date_modified=S["started"]),
              maintenance={"status": c["maintenance"], "text": c["maintenance_text"]})


@route("POST", "user/contact_us")
def contact_us(b):
    need(b, "name", "email_id", "message")
    if "." not in s(b, "email_id").partition("@")[2]:
        raise Fail(400, "Please enter a valid email address")
    S["contacts"].append(dict({k: s(b, k) for k in ("name", "email_id", "phone_no", "message")}, date_added=stamp()))
    return ok("Thank you for contacting us. We will get back to you soon.")


# ---------------------------------------------------------------- delivery dates and menus

def delivery_days(p, start, n):
    out, d = [], start
    while len(out) < n:
        if d.weekday() not in offdays(p):
            out.append(d)
        d += timedelta(days=1)
    return out


def plan_days(p, t, start):
    return [d.isoformat() for d in delivery_days(p, start, int(t["no_of_weeks"]) * (7 - len(p["offdays"])))]


def deliveries(p, days):
    """Consecutive days share one delivery, up to days_per_delivery: [[iso date, ...], ...]."""
    out = []
    for d in days:
        if out and len(out[-1]) < p["days_per_delivery"] and pdate(out[-1][-1]) + timedelta(days=1) == pdate(d):
            out[-1].append(d)
        else:
            out.append([d])
    return out


def day_menu(p, iso):
    """The plan's menu of a date: a window into its meal and snack pools that moves day by day."""
    k = pdate(iso).toordinal()
    return [[pool[(k + i) % len(pool)] for i in range(min(n, len(pool)))] for pool, n in ((p["meals"], p["per_day"][0]), (p["snacks"], p["per_day"][1]))]


def defaults(p, iso):
    meals, snacks = day_menu(p, iso)
    return {r: 1 for r in meals[:int(p["no_of_meals"])] + snacks[:int(p["no_of_snacks"])]}


def kcal(p, m, iso):
    return sum(SEED["recipes"][r][2] * q for r, q in (m["sel"].get(iso) or defaults(p, iso)).items())


def day_status(iso, o=None):
    """'2' delivered, '1' locked (inside the cutoff, or paused), '0' open."""
    return "2" if pdate(iso) < date.today() else "1" if pdate(iso) < open_from() or (o and o["pause_from"] and iso >= o["pause_from"]) else "0"


def menu_reply(p, m, o=None):
    weeks, n, per_week = [], 0, 7 - len(p["offdays"])
    for dl in deliveries(p, m["days"]):
        if not weeks or sum(len(x["subDatesArray"]) for x in weeks[-1]["singleList"]) >= per_week:
            weeks.append({"singleList": []})
        subs = []
        for iso in dl:
            n += 1
            pick = m["sel"].get(iso) or defaults(p, iso)
            items = []
            for r in sum(day_menu(p, iso), []):
                name, typ, cal, side, desc = SEED["recipes"][r]
                items.append({"id": r, "recipe_name": name, "recipe_type_id": typ, "type_name": SEED["recipe_types"][typ], "calories": str(cal),
                              "side_name": side, "description": desc, "image": f"recipes/{r}.jpg", "thumbnail": f"recipes/{r}-s.jpg",
                              "default_menu": "1" if r in pick else "0", "quantity": str(pick.get(r, 0)), "paid_status": "0",
                              "hide_recipe_type": p["hide_recipe_type"], "hide_side_name": p["hide_side_name"]})
            subs.append({"date": iso, "week": str(len(weeks)), "dayName": FULL[pdate(iso).weekday()], "dayCount": str(n), "menu": items,
                         "isSeleted": "Y" if iso in m["chosen"] else "N", "total_calories_count": str(kcal(p, m, iso))})
        st = day_status(dl[0], o)
        weeks[-1]["singleList"].append({"mainDate": dl[0], "edit_status": "1" if st == "0" else "0", "delivery_status": st, "subDatesArray": subs})
    return ok(message_ar="تم", deliveryDates=weeks, itemDescription=p["item_description"], cutoff=S["config"]["cutoff_hours"],
              plandetails={k: p[k] for k in ("hide_recipe_type", "hide_side_name")})


def start_date(p, v):
    d = pdate(v)
    if not d or d < open_from() or d.weekday() in offdays(p):
        raise Fail(400, f"{v or 'The start date'} is not an available start date, please choose another")
    return d


@route("POST", "delivery/getGastrDelvryDates")
def delivery_dates(b):
    p = find_plan(s(b, "plan_id") or s(b, "sub_plan"))[1]
    first = max(open_from(), pdate(p.get("launch_date")) or open_from())
    dates = delivery_days(p, first, 14)
    deadline = datetime.combine(dates[0], datetime.min.time()) - timedelta(hours=int(S["config"]["cutoff_hours"]))
    return ok(message_ar="تم", deliveryDates=[d.isoformat() for d in dates], Counter=str(max(0, int((deadline - datetime.now()).total_seconds()))))


@route("POST", "menu/get_delivery_date_day")
def delivery_menu(b):
    need(b, "sub_plan", "type")
    p = find_plan(s(b, "sub_plan"))[1]
    return menu_reply(p, {"days": plan_days(p, sub_type(p, s(b, "type")), start_date(p, s(b, "start_date"))), "sel": {}, "chosen": []})


def parse_tree(tree):
    """{iso date: ({recipe id: quantity}, chosen)} from the app's deliveryDates tree (default_menu "1" = picked)."""
    out = {}
    for sd in [sd for w in (tree if isinstance(tree, list) else []) for sl in (w or {}).get("singleList") or []
               for sd in (sl or {}).get("subDatesArray") or []]:
        if pdate(s(sd, "date")):
            pick = {s(i, "id"): int(float(s(i, "quantity") or 0)) for i in sd.get("menu") or [] if s(i, "default_menu") == "1"}
            out[s(sd, "date")[:10]] = ({r: q for r, q in pick.items() if q > 0}, s(sd, "isSeleted") == "Y")
    return out


def check_pick(p, iso, pick):
    meals, snacks = day_menu(p, iso)
    if any(r not in meals + snacks for r in pick):
        raise Fail(400, f"A chosen recipe is not on the menu of {iso}")
    if sum(q for r, q in pick.items() if r in meals) > int(p["no_of_meals"]) or sum(q for r, q in pick.items() if r in snacks) > int(p["no_of_snacks"]):
        raise Fail(400, f"Please select {p['no_of_meals']} meals and {p['no_of_snacks']} snacks for {iso}")


@route("POST", "influancer/saveSubscription")
def save_subscription(b):
    u = auth(b)
    need(b, "main_plan", "sub_plan", "type")
    inf, p = find_plan(s(b, "sub_plan"))
    if inf["influancer_id"] != s(b, "main_plan"):
        raise Fail(400, "This plan does not belong to the chosen kitchen")
    t, tree = sub_type(p, s(b, "type")), parse_tree(b.get("deliveryDates"))
    if not tree:
        raise Fail(400, "deliveryDates is required")
    m = {"customer_id": u["customer_id"], "plan_id": p["plan_id"], "type": s(b, "type"), "days": plan_days(p, t, start_date(p, min(tree))),
         "sel": {}, "chosen": [iso for iso, (pick, chosen) in tree.items() if chosen]}
    for iso, (pick, chosen) in tree.items():
        if iso not in m["days"]:
            raise Fail(400, f"{iso} is not a delivery day of this plan")
        if pick:
            check_pick(p, iso, pick)
            m["sel"][iso] = pick
    m["customer_menu_id"] = next_id("menu")
    S["menus"][m["customer_menu_id"]] = m
    return ok("Your menu has been saved", customer_menu_id=int(m["customer_menu_id"]), price=t["price"], calorie=calorie(p, m),
              total_delivery_days=str(len(deliveries(p, m["days"]))))


def calorie(p, m):
    return str(sum(kcal(p, m, iso) for iso in m["days"]) // len(m["days"]))


def own_menu(u, b):
    m = S["menus"].get(s(b, "customer_menu_id"))
    if not m or m["customer_id"] != u["customer_id"]:
        raise Fail(404, "Menu not found")
    return m, pick_by(S["orders"].values(), "customer_menu_id", m["customer_menu_id"])


@route("POST", "influancer/getCustomerMenu", "influancer/getMissingCustomerMenu")
def customer_menu(b):
    m, o = own_menu(auth(b), b)
    return menu_reply(find_plan(m["plan_id"])[1], m, o)


def edit_menu(b, paid):
    if not b.get("deliveryDates") and save_notes(b):
        return ok("Your order has been updated")
    m, o = own_menu(auth(b), b)
    if not o or (o["paid"] == "1") != paid:
        raise Fail(404, "Order not found" if paid else "This order has no missing payment")
    p, changed, edited = find_plan(m["plan_id"])[1], [], [s(e, "edited_date") for e in b.get("editedDates") or []]
    if any(iso in m["days"] and day_status(iso, o) != "0" for iso in edited):
        raise Fail(400, f"Menus can only be changed {S['config']['cutoff_hours']} hours before delivery")
    for iso, (pick, chosen) in parse_tree(b.get("deliveryDates")).items():
        if iso not in m["days"] or day_status(iso, o) != "0":
            continue  # delivered, locked or foreign dates keep what they have
        if pick and pick != (m["sel"].get(iso) or defaults(p, iso)):
            check_pick(p, iso, pick)
            m["sel"][iso] = pick
            changed.append(iso)
        if (chosen or iso in changed) and iso not in m["chosen"]:
            m["chosen"].append(iso)
    save_notes(b)
    m.setdefault("edits", []).extend(e for e in b.get("editedDates") or [] if isinstance(e, dict))  # the menu's change log
    return ok(f"Your menu has been updated ({len(changed)} day(s) changed)", changed_dates=changed)


route("POST", "influancer/updateSubscription")(lambda b: edit_menu(b, True))
route("POST", "influancer/editMissingOrder")(lambda b: edit_menu(b, False))


def save_notes(b):
    """Likes and allergies of an order; the plan details screen sends them with order_id alone."""
    if "text_likes" not in b and "text_allergies" not in b:
        return False
    o = find_order(b)
    o.update({k: s(b, k) for k in ("text_likes", "text_allergies") if k in b})
    return True


@route("POST", "influancer/editOrderLogs")
def edit_order(b):
    if not save_notes(b):
        raise Fail(400, "text_likes or text_allergies is required")
    return ok("Your order has been updated")


# ---------------------------------------------------------------- promo codes, bookings, orders

def promo(b, u, plan_key):
    c = pick_by(SEED["promos"], "code", s(b, "coupon_code").upper())
    if not c:
        raise Fail(404, "This promo code is not valid")
    if c["expires"] < date.today().isoformat():
        raise Fail(400, "This promo code has expired")
    if c["plan_ids"] and s(b, plan_key) not in c["plan_ids"]:
        raise Fail(400, "This promo code is not valid for this plan")
    if c["uses_per_customer"] and c["uses_per_customer"] <= sum(
            o["customer_id"] == u["customer_id"] and o["paid"] == "1" and o["coupon_id"] == c["coupon_id"] for o in S["orders"].values()):
        raise Fail(400, "You have already used this promo code")
    return c


@route("POST", "influancer/checkPromoCode")
def check_promo(b):
    u = auth(b)
    need(b, "coupon_code", "plan_id")
    return ok("Promo code applied", data={k: promo(b, u, "plan_id")[k] for k in ("type", "discount", "coupon_id", "code")})


@route("POST", "influancer/addTempBooking")
def temp_booking(b):
    u = pick_by(S["users"].values(), "token", s(b, "token") or None)
    if not u:
        raise Fail(401, "Your session has expired, please log in again")
    need(b, "main_plan_id", "sub_plan_id", "subscription_type", "start_date")
    sub_type(find_plan(s(b, "sub_plan_id"))[1], s(b, "subscription_type"))
    tid = next_id("temp")
    S["temp_bookings"][tid] = dict({k: s(b, k) for k in ("main_plan_id", "sub_plan_id", "subscription_type", "start_date", "country_id", "area_id")},
                                   customer_id=u["customer_id"], order_id="", date_added=stamp())
    return ok("Booking started", temporary_order_id=tid)


def make_order(u, b, m, coupon, paid="0", random_id=""):
    """Creates the order of a saved menu, or updates its unpaid order; prices are worked out here as the summary screen does."""
    inf, p = find_plan(m["plan_id"])
    snack, tx = pick_by(SEED["snacks"], "id", s(b, "snacks_id")), tax_data()
    o = pick_by(S["orders"].values(), "customer_menu_id", m["customer_menu_id"])
    if o and o["paid"] == "1":
        raise Fail(400, "This order has already been paid")
    if not o:
        while not random_id or pick_by(S["orders"].values(), "random_order_id", random_id):
            random_id = "ZG%06d" % random.randrange(1000000)
        o = {"order_id": next_id("order"), "random_order_id": random_id, "paid": "0", "pause_from": "", "address_changes": [],
             "date_addresses": {}, "klarna_status": "0", "recurring_status": "0", "text_likes": "", "text_allergies": "", "date_added": stamp()}
        S["orders"][o["order_id"]] = o
    o.update({k: s(b, k) for k in ("subscription_type", "address_id", "country_id", "area_id", "delivery_FN_AN", "preffered_delivery", "text_likes",
                                   "text_allergies", "klarna_status", "recurring_status", "temporary_order_id", "currency_code") if k in b})
    t = sub_type(p, m["type"])
    meal, n = Decimal(t["price"]), len(deliveries(p, m["days"]))
    charge = Decimal(tx["delivery_charge"]) * n
    disc = Decimal(0) if not coupon else Decimal(coupon["discount"]) if coupon["type"] == "F" else meal * Decimal(coupon["discount"]) / 100
    tax = (meal + charge) * Decimal(tx["tax"]) / 100 if tx["tax_available"] == "1" else 0
    charge = charge if tx["delivery_charge_available"] == "1" and tx["delivery_charge_type"] == "1" else 0
    extra = Decimal(snack["price"]) if snack else 0
    price, cost = meal + extra - disc + tax + charge, meal
    if o["recurring_status"] == "1":  # paid weekly: the order is the old price and the snack; a discounted plan costs its old price
        old = Decimal(t["old_price"])
        price, cost = old + extra, old if p["discount_status"] == "1" else meal
    o.update(plan_cost=money(cost), snack_price=money(extra), coupon_discount_amount=money(disc), tax=money(tax), delivery_charge=money(charge),
             price=money(price), customer_id=u["customer_id"], customer_menu_id=m["customer_menu_id"],
             main_plan_id=inf["influancer_id"], sub_plan_id=p["plan_id"], snacks_id=snack["id"] if snack else "",
             coupon_id=coupon["coupon_id"] if coupon else "", coupon_code=coupon["code"] if coupon else "",
             start_date=m["days"][0], end_date=m["days"][-1], recurring_price=p["recurring_price"])
    if paid == "1":  # seeded orders come paid; new ones are paid only through the payment stand-in
        o.update(paid="1", paid_at=stamp())
    if o.get("temporary_order_id") in S["temp_bookings"]:
        S["temp_bookings"][o["temporary_order_id"]]["order_id"] = o["order_id"]
    return o


@route("POST", "influancer/addBooking")
def add_booking(b):
    u = auth(b)
    need(b, "main_plan_id", "sub_plan_id", "subscription_type", "customer_menu_id", "address_id")
    m, o = own_menu(u, b)
    if (m["plan_id"], m["type"]) != (s(b, "sub_plan_id"), s(b, "subscription_type")):
        raise Fail(400, "The menu does not match the chosen plan")
    if pdate(m["days"][0]) < open_from():
        raise Fail(400, "The start date has passed, please choose the plan again")
    own_address(u, b)
    if s(b, "area_id") not in [a["area_id"] for a in SEED["areas"].get(s(b, "country_id"), [])]:
        raise Fail(409, "Please confirm your delivery country")
    if s(b, "snacks_id") and not pick_by(SEED["snacks"], "id", s(b, "snacks_id")):
        raise Fail(404, "Snack not found")
    o = make_order(u, b, m, promo(b, u, "sub_plan_id") if s(b, "coupon_code") else None)
    return ok("Your order has been placed", order_id=o["order_id"], random_order_id=o["random_order_id"], price=o["price"])


def notify(cid, message, order_id="", title=""):
    S["notifications"].setdefault(str(cid), []).insert(0, {"notification_id": next_id("notification"), "message": message,
                                                          "order_id": str(order_id), "title": title, "date_added": stamp()})


def plan_json(o):
    """An order as the app's Plan reads it (keys are Plan's property names)."""
    inf, p = find_plan(o["sub_plan_id"])
    t, m, c, tx = sub_type(p, o["subscription_type"]), S["menus"][o["customer_menu_id"]], country(o["country_id"]) or {}, tax_data()
    snack = pick_by(SEED["snacks"], "id", o["snacks_id"]) or {}
    mains = [dl[0] for dl in deliveries(p, m["days"])]
    upcoming = [i for i in mains if day_status(i, o) == "0"]
    now = o["address_changes"][-1] if o["address_changes"] else {"address_id": o["address_id"], "from": o["start_date"]}
    rating = S["ratings"].get(f"{o['customer_id']}:{p['plan_id']}")
    base = getattr(CTX, "base", "http://127.0.0.1/")
    return dict({k: o.get(v, "") for k, v in ORDER_TO_PLAN.items()}, planId=p["plan_id"], influancerName=inf["name"], cplanName=p["name"],
                noOfMeals=p["no_of_meals"], noOfSnacks=p["no_of_snacks"], planImage=p["plan_image"],
                **{k: c.get(k, "") for k in ("ui_code", "symbol_left", "symbol_right")}, taxAvailable=tx["tax_available"],
                deliveryChargeType=tx["delivery_charge_type"], deliveryChargeAvailable=tx["delivery_charge_available"],
                addressData=address_of(now["address_id"], now["from"]), order_address_data=address_of(o["address_id"], o["start_date"]),
                pause_status="1" if o["pause_from"] else "0", edit_status="1" if upcoming else "0",
                tracking_url=f"{base}influancer/track?order_id={o['order_id']}" if o["paid"] == "1" else "",
                rate=str(rating["rating"]) if rating else "0", nextdeliveryDates=upcoming,
                nextdeliveryDate=next((i for i in mains if day_status(i, o) != "2" and not (o["pause_from"] and i >= o["pause_from"])), ""),
                no_of_weeks=t["no_of_weeks"], subscription_type_name=t["subscription_type_name"],
                preffered_delivery_name=(pick_by(SEED["tax"]["preffered_delivery"], "preffered_delivery", o.get("preffered_delivery")) or {}).get("name", ""),
                snack_name=snack.get("name", ""), snack_image=snack.get("image", ""), calorie=calorie(p, m))


def plans_of(u, paid, active=False):
    rows = [o for o in S["orders"].values() if o["customer_id"] == u["customer_id"] and o["paid"] == paid
            and (not active or o["end_date"] >= date.today().isoformat())]
    return [plan_json(o) for o in sorted(rows, key=lambda o: -int(o["order_id"]))]


@route("POST", "influancer/myPlan")
def my_plan(b):
    u = auth(b, result=[])
    waiting = len(plans_of(u, "0"))
    return ok(result=plans_of(u, "1"), missingDescription=f"You have {waiting} order(s) waiting for payment." if waiting else "")


route("POST", "influancer/myMissingPlan")(lambda b: ok(result=plans_of(auth(b, result=[]), "0"), missingDescription=SEED["missing_description"]))
route("POST", "influancer/myactiveOrders")(lambda b: ok(result=plans_of(auth(b, result=[]), "1", True)))


def find_order(b, u=None):
    o = S["orders"].get(s(b, "order_id"))
    if not o or (u and o["customer_id"] != u["customer_id"]):
        raise Fail(404, "Order not found")
    return o


route("POST", "influancer/getmyPlanDetails")(lambda b: ok(
    plan_details=plan_json(find_order(b)), cutoffText=f"Changes can be made up to {S['config']['cutoff_hours']} hours before a delivery."))


@route("POST", "influancer/pauseSubscription")
def pause(b):
    u = auth(b)
    o = find_order(b, u)
    if o["paid"] != "1" or o["pause_from"]:
        raise Fail(400, "This subscription is already paused" if o["pause_from"] else "Only paid subscriptions can be paused")
    dates = plan_json(o)["nextdeliveryDates"]
    when = s(b, "pause_date") or (dates + [""])[0]
    if when not in dates:
        raise Fail(400, "Please choose one of the upcoming delivery dates")
    o["pause_from"] = when
    return ok(f"Your subscription is paused from {when}", result=plans_of(u, "1"))


@route("POST", "influancer/resumeSubscription")
def resume(b):
    u = auth(b, result=[])
    o = find_order(b, u)
    if not o["pause_from"]:
        raise Fail(400, "This subscription is not paused", result=[])
    m, p = S["menus"][o["customer_menu_id"]], find_plan(o["sub_plan_id"])[1]
    keep, rest = [i for i in m["days"] if i < o["pause_from"]], [i for i in m["days"] if i >= o["pause_from"]]
    start = max(pdate(s(b, "resume_date")) or open_from(), open_from(), *[pdate(i) + timedelta(days=1) for i in keep[-1:]])
    moved = dict(zip(rest, [d.isoformat() for d in delivery_days(p, start, len(rest))]))
    m.update(days=keep + list(moved.values()), sel={k: v for k, v in m["sel"].items() if k not in moved},  # moved days get the chef's choice
             chosen=[k for k in m["chosen"] if k not in moved])
    o.update(pause_from="", end_date=m["days"][-1], date_addresses={moved.get(k, k): v for k, v in o["date_addresses"].items()})
    return ok(f"Your subscription resumes on {moved[rest[0]]}", result=plans_of(u, "1"))


def change_address(b, new, by_date):
    """New (new=True: address fields in the body) or saved (address_id) address for one delivery_date or all deliveries left."""
    if not by_date and not new and not s(b, "address_id") and save_notes(b):
        return ok("Your order has been updated")
    u = auth(b)
    o = find_order(b, u)
    dates = plan_json(o)["nextdeliveryDates"]
    day = s(b, "delivery_date") if by_date else (dates + [""])[0]
    if day not in dates:
        raise Fail(400, f"The address for {day or 'this order'} can no longer be changed")
    aid = new_address(u, b) if new else own_address(u, b)
    if by_date:
        o["date_addresses"][day] = aid
        return ok(f"The delivery address for {day} has been changed")
    o["address_changes"].append({"from": day, "address_id": aid, "address_change": s(b, "address_change")})
    return ok(f"The delivery address is changed for all deliveries from {day}")


route("POST", "influancer/changeDeliveryAddress")(lambda b: change_address(b, True, False))
route("POST", "influancer/editAllOrderAddresses")(lambda b: change_address(b, False, False))
route("POST", "influancer/changeDeliveryAddressBasedDeliverydate")(lambda b: change_address(b, True, True))
route("POST", "influancer/editDeliveryAddressBasedDeliverydate")(lambda b: change_address(b, False, True))


@route("POST", "influancer/getDeliveryAddressBasedonDeliveryDate")
def address_by_date(b):
    o, day = find_order(b), s(b, "delivery_date")
    need(b, "delivery_date")
    aid = o["date_addresses"].get(day) or ([o["address_id"]] + [c["address_id"] for c in o["address_changes"] if c["from"] <= day])[-1]
    return ok(address_details={"address_data": address_of(aid, day)})


@route("POST", "company/add_rating")
def rating(b):
    need(b, "rating_point", "plan_id", "user_id")
    if s(b, "user_id") not in S["users"]:
        raise Fail(404, "Customer not found")
    find_plan(s(b, "plan_id"))
    r = round(float(s(b, "rating_point"))) if s(b, "rating_point").replace(".", "", 1).isdigit() else 0
    if not 1 <= r <= 5:
        raise Fail(400, "Please choose between 1 and 5 stars")
    S["ratings"][f"{s(b, 'user_id')}:{s(b, 'plan_id')}"] = {"plan_id": s(b, "plan_id"), "rating": r, "date_added": stamp()}
    return ok("Thank you for your rating")


@route("POST", "influancer/consultation_payment")
def book_consultation(b):
    c = pick_by(SEED["consultations"], "consultation_id", s(b, "consultation_id"))
    if not c:
        raise Fail(404, "Consultation not found")
    u = auth(b) if s(b, "customer_id") or s(b, "token") else {}  # the booking screen may send no session
    bid = next_id("booking")
    S["consultation_bookings"][bid] = {"booking_id": bid, "consultation_id": c["consultation_id"], "price": c["price"],
                                       "customer_id": u.get("customer_id", ""), "paid": "0", "date_added": stamp()}
    return ok("Consultation booked", booking_id=bid)


@route("GET", "influancer/listNotifications")
def list_notifications(b):
    if s(b, "customer_id") not in S["users"]:
        raise Fail(404, "Customer not found", notifications=[])
    size, page = int(S["config"]["page_size"]), int(s(b, "page")) if s(b, "page").isdigit() and s(b, "page") != "0" else 1
    return ok(notifications=S["notifications"].get(s(b, "customer_id"), [])[(page - 1) * size: page * size])


# ---------------------------------------------------------------- payment and tracking pages (billing stand-in)

def html(code, body, **headers):
    return code, f"<html><head><title>Meals</title></head><body>{body}</body></html>", headers


@route("GET", "influancer/payment_menu", "influancer/consultation_payment_transaction")
def payment_page(b):
    key, rows = ("order_id", S["orders"]) if "order_id" in b else ("booking_id", S["consultation_bookings"])
    x = rows.get(s(b, key))
    if not x:
        return html(404, "<p>Unknown payment</p>")
    x.update({k: s(b, k) for k in ("klarna_status", "recurring_status") if s(b, k)})
    return html(302, "", Location=f"/payment/result?{key}={quote(s(b, key))}")


@route("GET", "payment/result")
def payment_result(b):
    x = S["orders"].get(s(b, "order_id")) if "order_id" in b else S["consultation_bookings"].get(s(b, "booking_id"))
    if not x:
        return html(404, "<p>Unknown payment</p>")
    paid = x["paid"] == "1"
    return html(200, f"<p>{'Payment received' if paid else 'Payment not completed'}</p><p>StatusCode={'0' if paid else '5'}</p>")


@route("GET", "influancer/track")
def track_page(b):
    o = find_order(b)
    nxt = plan_json(o)["nextdeliveryDate"]
    return html(200, f"<h3>Order #{o['random_order_id']}</h3><p>{'Next delivery: ' + nxt if nxt else 'No deliveries left'}</p>")


# ---------------------------------------------------------------- outside lookups (reached here through the app's host rewrite)

@route("POST", "json/rapidaddress")
def rapid_address(b):
    pc = uk_postcode(s(b, "postcode"))
    e = SEED["uk_postcodes"].get(pc)
    if not e:
        return {"error_code": "0001", "error_msg": "No data was found for the requested postcode."}
    return {"delivery_points": e["points"], "delivery_point_count": len(e["points"]), "postcode": pc, "town": e["town"],
            "thoroughfare_name": e["thoroughfare"], "dependent_locality": "", "traditional_county": "", "postal_county": ""}


@route("POST", "address/1.1/find")
def us_find(b):
    q = s(b, "query").lower()
    hits = [a for a in SEED["us_addresses"] if q and s(b, "country").lower() in ("usa", "us", "")
            and (a["postal_code"].startswith(q) or q in f"{a['line_1']} {a['line_2']} {a['locality']}".lower())]
    return {"results": [{"id": a["id"], "count": 1, "labels": [a["line_1"], a["line_2"], f"{a['locality']}, {a['province']} {a['postal_code']}"]}
                        for a in hits]}


@route("POST", "address/1.1/retrieve")
def us_retrieve(b):
    a = pick_by(SEED["us_addresses"], "id", s(b, "id"))
    if not a:
        return 404, {"error": "No address found for this id"}, {}
    return {"result": dict({k: v for k, v in a.items() if k != "id"}, administrative_area=a["province_name"], province_code=a["province"],
                           country_name="United States", type="address")}


@route("GET", "maps/api/geocode/json")
def geocode(b):
    """Reverse geocoding against the seeded places: the nearest one within 50 km."""
    try:
        lat, lng = (float(v) for v in s(b, "latlng").split(","))
    except ValueError:
        return {"results": [], "status": "INVALID_REQUEST"}
    km = lambda p: 111 * math.hypot(p["lat"] - lat, (p["lng"] - lng) * math.cos(math.radians(lat)))
    near = min(SEED["places"], key=km)
    if km(near) > 50:
        return {"results": [], "status": "ZERO_RESULTS"}
    parts = ["premise", "street_number", "route", "sublocality", "locality", "postal_code", "country"]
    return {"status": "OK", "results": [{"formatted_address": ", ".join(near[k] for k in parts[2:] if near[k]), "types": ["premise"],
                                         "address_components": [{"long_name": near[k], "short_name": near["cc"] if k == "country" else near[k],
                                                                 "types": [k]} for k in parts if near[k]],
                                         "geometry": {"location": {"lat": lat, "lng": lng}, "location_type": "ROOFTOP"}}]}


# ---------------------------------------------------------------- test hooks (only tests and the README's start call them)

@route("POST", "stub/pay")
def stub_pay(b):
    """What the payment gateway's callback would do: the order (or consultation booking) becomes paid."""
    x = S["consultation_bookings"].get(s(b, "booking_id")) if "booking_id" in b else find_order(b)
    if not x:
        raise Fail(404, "Booking not found")
    if x["paid"] != "1" and "order_id" in x:
        notify(x["customer_id"], f"Your order #{x['random_order_id']} is confirmed.", x["order_id"])
    x.update(paid="1", paid_at=x.get("paid_at") or stamp())
    return ok("Marked paid", **{k: x[k] for k in ("order_id", "random_order_id", "booking_id") if k in x})


@route("GET", "stub/otp")
def stub_otp(b):
    otp = S["otps"].get(phone_key(s(b, "phonecode"), s(b, "mobile_number")))
    if not otp:
        raise Fail(404, "No code was sent to this number")
    return ok(otp=otp)


route("GET", "stub/state")(lambda b: S)
route("POST", "stub/reset")(lambda b: reset() or ok("State restored from seed.json"))
route("POST", "stub/config")(lambda b: S["config"].update({k: s(b, k) for k in b if k in S["config"]}) or ok(config=S["config"]))


@route("POST", "stub/notify")
def stub_notify(b):
    need(b, "customer_id", "message")
    notify(s(b, "customer_id"), s(b, "message"), s(b, "order_id"), s(b, "title"))
    return ok("Notification added")


def reset():
    S.clear()
    S.update(config=dict(SEED["config"]), users={u["customer_id"]: dict(u) for u in SEED["users"]}, started=stamp(),
             addresses={a["address_id"]: dict(a) for a in SEED["addresses"]}, favourites=copy.deepcopy(SEED["favourites"]),
             menus={}, orders={}, temp_bookings={}, consultation_bookings={}, ratings={}, contacts=[], notifications={},
             device_tokens={}, otps={})
    S["seq"] = {"customer": max(map(int, S["users"])), "address": max(map(int, S["addresses"])), "menu": 0, "order": 1000,
                "temp": 0, "booking": 5000, "notification": 0}
    for cid, rows in SEED["notifications"].items():  # oldest first in the seed, three hours apart
        for i, (msg, oid) in enumerate(rows):
            notify(cid, msg, oid)
            S["notifications"][cid][0]["date_added"] = stamp(datetime.now() - timedelta(hours=3 * (len(rows) - i)))
    for so in SEED["orders"]:
        p = find_plan(so["sub_plan_id"])[1]
        m = {"customer_menu_id": next_id("menu"), "customer_id": so["customer_id"], "plan_id": p["plan_id"], "type": so["subscription_type"],
             "sel": {}, "chosen": [], "days": plan_days(p, sub_type(p, so["subscription_type"]),
                                                        delivery_days(p, date.today() + timedelta(days=so["start_in_days"]), 1)[0])}
        S["menus"][m["customer_menu_id"]] = m
        make_order(S["users"][so["customer_id"]], so, m, None, so["paid"], so["random_order_id"])


# ---------------------------------------------------------------- HTTP

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def do_GET(self):
        self.serve("GET")

    def do_POST(self):
        self.serve("POST")

    def serve(self, method):
        url = urlsplit(self.path)
        b, raw = dict(parse_qsl(url.query, keep_blank_values=True)), self.rfile.read(int(self.headers.get("Content-Length") or 0))
        try:
            body = json.loads(raw) if raw.strip() else {}
        except ValueError:
            body = dict(parse_qsl(raw.decode("utf-8", "replace")))
        b.update(body if isinstance(body, dict) else {})
        CTX.base = f"http://{self.headers.get('Host') or '127.0.0.1'}/"
        fn = ROUTES.get((method, url.path.strip("/")))
        try:
            with LOCK:
                r = fn(b) if fn else (404, {"status": "404", "message": f"No such endpoint: {method} {url.path}"}, {})
                r = r if isinstance(r, tuple) else (200, r, {})
                data = r[1] if isinstance(r[1], str) else json.dumps(r[1], ensure_ascii=False)
        except Fail as e:  # the app reads status and message from a 200 reply
            r, data = (200, {}, {}), json.dumps(e.reply, ensure_ascii=False)
        except Exception as e:
            traceback.print_exc()
            r, data = (500, {}, {}), json.dumps({"status": "500", "message": str(e)})
        data = data.encode("utf-8")
        self.send_response(r[0])
        self.send_header("Content-Type", "text/html; charset=utf-8" if isinstance(r[1], str) else "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        for k, v in r[2].items():
            self.send_header(k, v)
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        print(f"{self.log_date_time_string()} {fmt % args}", flush=True)


def main():
    ap = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    ap.add_argument("--port", type=int, default=int(os.environ.get("MEALS_STUB_PORT") or 8090))
    port = ap.parse_args().port
    reset()
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.daemon_threads = True
    signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))
    print(f"Meals backend stand-in listening on http://127.0.0.1:{server.server_address[1]}/", flush=True)
    try:
        server.serve_forever()
    except (KeyboardInterrupt, SystemExit):
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
