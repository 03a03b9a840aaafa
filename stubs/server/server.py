# Stand-in for the app's server (the calls of cc.orange.http.ApiService) and for the WeChat sign-in
# service's two calls (/sns/oauth2/access_token, /sns/userinfo), so the app can run locally.
# Start: python3 stubs/server/server.py  (127.0.0.1, port from ORANGE_PORT, default 8066)
# State is kept in memory, seeded from data.json beside this file; a restart resets it.
# Home categories (homeVideo type): "1", "2", "3". Speed-match types (getSpeedVideo type): "1", "2", "3".
# A user is known by the token field; posts they publish get the author id 1000, 1001, ...
# GET /photo.png is the placeholder image of every photo URL; GET /app.apk is a file for the update job.
import hashlib
import json
import os
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
PORT = int(os.environ.get("ORANGE_PORT", "8066"))
DATA = json.load(open(os.path.join(HERE, "data.json"), encoding="utf-8"))
PHOTO = open(os.path.join(HERE, "photo.png"), "rb").read()
# an empty zip whose comment field pads it, so the download has a size to show
APK = b"PK\x05\x06" + bytes(16) + (60000).to_bytes(2, "little") + bytes(60000)
PEOPLE = {str(p["id"]): p for p in DATA["people"]}
POSTS = list(DATA["posts"])
USERS = {}      # token -> author id
CHATS = {}      # token -> {person id -> [(text, classify)]}, classify 1 = the user's own
KEFU = {}       # token -> [(text, classify)], classify 0 = the user's own
HIDDEN = set()  # (token, author id)
LIKES = set()   # (token, post id)
WX = {}         # access_token -> openid


def ok(data=None, msg="成功"):
    return {"code": 0, "msg": msg, "data": data}


def err(msg):
    return {"code": 1, "msg": msg}


class Handler(BaseHTTPRequestHandler):
    def send(self, body, status=200, ctype="application/json; charset=utf-8"):
        if not isinstance(body, bytes):
            body = json.dumps(body, ensure_ascii=False).encode()
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def photo(self):
        return "http://%s/photo.png" % self.headers.get("Host", "127.0.0.1:%d" % PORT)

    def do_GET(self):
        url = urlsplit(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path == "/photo.png":
            self.send(PHOTO, ctype="image/png")
        elif url.path == "/app.apk":
            self.send(APK, ctype="application/vnd.android.package-archive")
        elif url.path == "/notice":
            self.send(ok([{"notice": n} for n in DATA["notices"]]))
        elif url.path == "/sns/oauth2/access_token":
            code = q.get("code")
            if not code:
                return self.send({"errcode": 40029, "errmsg": "invalid code"}, 400)
            openid = "o" + hashlib.sha1(code.encode()).hexdigest()[:20]
            token = hashlib.sha1((openid + str(len(WX))).encode()).hexdigest()
            WX[token] = openid
            self.send({"access_token": token, "expires_in": 7200, "openid": openid})
        elif url.path == "/sns/userinfo":
            openid = WX.get(q.get("access_token"))
            if not openid or openid != q.get("openid"):
                return self.send({"errcode": 40001, "errmsg": "invalid access_token"}, 400)
            self.send({"openid": openid, "nickname": DATA["wxNickname"] + openid[1:5],
                       "headimgurl": self.photo(), "sex": 1 + int(openid[-1], 16) % 2})
        else:
            self.send({"code": 404, "msg": "not found"}, 404)

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode()
        f = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        api = getattr(self, "api_" + urlsplit(self.path).path.strip("/"), None)
        if api:
            self.send(api(f.get("token", ""), f))
        else:
            self.send({"code": 404, "msg": "not found"}, 404)

    def video(self, p):
        return {"womanName": p["name"], "age": p["age"], "signature": p["signature"],
                "photo": self.photo(), "socVideo": {"womanId": p["id"]}}

    def post(self, token, p):
        return {"id": p["id"], "womanId": p["womanId"], "status": int((token, p["id"]) in LIKES),
                "name": p.get("name") or PEOPLE[str(p["womanId"])]["name"], "photo": self.photo(),
                "createTime": p["createTime"], "dynamic": p["dynamic"],
                "image": self.photo() if p["image"] else ""}

    def api_returnPerson(self, token, f):
        return ok([{"id": p["id"], "name": p["name"], "photo": self.photo()} for p in PEOPLE.values()])

    def api_homeVideo(self, token, f):
        return ok([self.video(p) for p in PEOPLE.values() if f.get("type") in p["home"]])

    def api_getSpeedVideo(self, token, f):
        return ok([self.video(p) for p in PEOPLE.values() if f.get("type") in p["speed"]])

    def api_saveChat(self, token, f):
        if f.get("userid") not in PEOPLE:
            return err("没有这个用户")
        CHATS.setdefault(token, {}).setdefault(f["userid"], []).append((f.get("message", ""), 1))
        return ok()

    def api_findChat(self, token, f):
        p = PEOPLE.get(f.get("uid"))
        if not p:
            return err("没有这个用户")
        chat = CHATS.get(token, {}).get(f["uid"], [])
        return ok({"name": p["name"], "photo": self.photo(), "list": [
            {"chattingRecords": t, "acceptUserId": p["id"], "classify": c} for t, c in reversed(chat)]})

    def api_chatAnswer(self, token, f):
        p = PEOPLE.get(f.get("uid"))
        if not p:
            return err("没有这个用户")
        chat = CHATS.setdefault(token, {}).setdefault(f["uid"], [])
        line = p["replies"][sum(c == 0 for _, c in chat) % len(p["replies"])]
        chat.append((line, 0))
        return ok({"details": line})

    def api_getFriendList(self, token, f):
        return ok({"socWomen": [], "socSuser": [
            {"number": str(p["id"]), "name": p["name"], "age": p["age"], "introduce": p["introduce"],
             "headPhoto": self.photo(), "socialPurpose": p["signature"]}
            for p in map(PEOPLE.get, CHATS.get(token, {}))]})

    def api_returnKefu(self, token, f):
        chat = KEFU.setdefault(token, [])
        replies = DATA["support"]["replies"]
        reply = replies[len(chat) // 2 % len(replies)].format(f.get("content", ""))
        chat += [(f.get("content", ""), 0), (reply, 1)]
        return ok()

    def api_getKeFuChat(self, token, f):
        chat = [(DATA["support"]["welcome"], 1)] + KEFU.get(token, [])
        return ok([{"text": t, "classify": c} for t, c in chat])

    def api_noWatch(self, token, f):
        if f.get("type") == "1":
            HIDDEN.add((token, f.get("userId")))
        else:
            HIDDEN.discard((token, f.get("userId")))
        return ok()

    def api_dynamicAll(self, token, f):
        return ok([self.post(token, p) for p in POSTS if (token, str(p["womanId"])) not in HIDDEN])

    def api_returnDongTai(self, token, f):
        return ok([self.post(token, p) for p in POSTS if str(p["womanId"]) == f.get("uid")])

    def api_defaultgetLike(self, token, f):
        pid = f.get("publishId", "")
        if not any(str(p["id"]) == pid for p in POSTS):
            return err("没有这条动态")
        if f.get("type") == "1":
            LIKES.add((token, int(pid)))
        else:
            LIKES.discard((token, int(pid)))
        return ok()

    def api_publishDynamic(self, token, f):
        text = f.get("dynamic", "").strip()
        if not text:
            return err("请输入内容")
        POSTS.insert(0, {"id": max(p["id"] for p in POSTS) + 1, "womanId": USERS.setdefault(token, 1000 + len(USERS)),
                         "name": "我", "createTime": time.strftime("%Y-%m-%d %H:%M"), "dynamic": text, "image": False})
        return ok()


if __name__ == "__main__":
    print("serving on http://127.0.0.1:%d/" % PORT)
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
