/* Stand-in for the app's backend (the real server can't be had here): posts (association), comments
 * and likes, live rooms, activities, teams, tasks, franchise applications, news and the system
 * calls (banners, notices, feedback, the version-synced dictionaries and the app version).
 * Version-synced calls answer code "2" with result[0] = {versionNum, version, data} when the client's
 * versionNum is older than the seed's, else code "0". */
package com.evlera.nl.server;

import com.evlera.nl.server.Api.H;
import com.evlera.nl.server.Api.Reply;
import com.evlera.nl.server.Api.Req;
import com.evlera.nl.server.Store.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SocialApi {

    private SocialApi() {
    }

    static final String F = "findService/", A = "activityService/", I = "integralService/", N = "newsService/",
            ST = "scTeamService/", SC = "scUserService/", SYS = "systemService/";

    /** The rows of a seed table under a parent id, each with its "childs" (ids/pid as in the seed). */
    static List<Row> tree(Api a, String table, Object pid) {
        List<Row> out = new ArrayList<Row>();
        for (Row r : a.t(table).where("pid", pid)) {
            Row v = new Row(r);
            v.put("parentId", r.get("pid"));
            v.put("childs", tree(a, table, r.get("id")));
            out.add(v);
        }
        return out;
    }

    /** A version-synced dictionary: "2" + the data when the client's version is older, else "0". */
    static void version(final Api a, String path, final String name, final boolean flat) {
        a.on(path, new H() {
            @SuppressWarnings("unchecked")
            public Reply h(Req q) {
                Map<String, Object> versions = (Map<String, Object>) a.seed.get("versions");
                double v = Store.num(versions.get(name));
                Row r = new Row().set("versionNum", (long) v).set("version", String.valueOf((long) v));
                if (q.has("versionNum") && q.d("versionNum") >= v) return Reply.ok(r.set("data", new ArrayList<Object>()));
                Object data = flat ? a.views(a.t(name).rows()) : tree(a, name, 0);
                r.put("data", data);
                r.put("childs", data);
                return Reply.ok(r).code("2");
            }
        });
    }

    static Row postView(Api a, Row p, Object viewerId) {
        Row v = a.view(p);
        List<Row> top = comments(a, p.get("id"));
        v.put("evaluate", top);
        v.put("evaluateNum", top.size());
        List<Row> fab = a.views(a.t("associationFab").where("associationId", p.get("id")));
        v.put("fab", fab);
        v.put("fabNum", fab.size());
        v.put("isUserFab", viewerId != null && a.t("associationFab").find("associationId", p.get("id"), "userId", viewerId) != null ? 1 : 0);
        v.put("followed", viewerId != null && a.t("follow").find("followUserId", viewerId, "beFollowUserId", p.get("userId")) != null ? "1" : "0"); // NewCircleAdapter: "1" followed
        if (!(v.get("imgs") instanceof List)) v.put("imgs", new ArrayList<Object>());
        if (!v.containsKey("imgsType")) v.put("imgsType", 0);
        return v;
    }

    /** A post's comments, without the replies to them. */
    static List<Row> comments(Api a, Object associationId) {
        List<Row> top = new ArrayList<Row>();
        for (Row c : a.t("associationEvaluate").where("associationId", associationId)) {
            if (Store.blank(c.get("replyEvaluateId"))) top.add(a.view(c));
        }
        return top;
    }

    static Row commentView(Api a, Row c) {
        Row v = a.view(c);
        List<Row> replies = a.views(a.t("associationEvaluate").where("replyEvaluateId", c.get("id")));
        v.put("reply", replies);
        v.put("replyNum", replies.size());
        return v;
    }

    static Row liveView(Api a, Row d, Object viewerId) {
        Row v = a.view(d);
        Row u = a.user(d.get("userId"));
        if (u != null) {
            Row uv = a.pub(u);
            uv.put("isDirectSeeding", 0); // the app reads 0 as "live now"
            uv.put("dsId", d.get("id"));
            v.put("user", uv);
        }
        v.put("evaluateNum", a.t("dsEvaluate").where("dsId", d.get("id")).size());
        v.put("fabNum", a.t("dsFab").where("dsId", d.get("id")).size());
        v.put("isUserFab", viewerId != null && a.t("dsFab").find("dsId", d.get("id"), "userId", viewerId) != null ? 0 : 1);
        v.put("isFollow", viewerId != null && a.t("follow").find("followUserId", viewerId, "beFollowUserId", d.get("userId")) != null ? 0 : 1);
        Row shop = a.t("shop").find("userId", d.get("userId"));
        v.put("shopName", shop != null ? shop.get("name") : u != null ? u.get("nickName") : ""); // the list row's name (LiveingListFragment)
        if (!v.containsKey("popleNum")) v.put("popleNum", 0);
        return v;
    }

    static Row taskView(Api a, Row t, Object viewerId) {
        Row v = a.view(t);
        List<Row> parts = new ArrayList<Row>();
        for (Row p : a.t("taskParticipate").where("taskId", t.get("id"))) {
            Row pv = a.view(p);
            parts.add(pv);
        }
        v.put("participate", parts);
        v.put("participateNum", parts.size());
        // RwzsAdapter / RwzsDatileActivity read isParticipate 0 as "I took part" (赴约领赏 shows on 1)
        v.put("isParticipate", viewerId != null && a.t("taskParticipate").find("taskId", t.get("id"), "userId", viewerId) != null ? 0 : 1);
        if (Store.blank(v.get("coverPathUrl"))) v.put("coverPathUrl", Api.IMG + "task_" + t.get("id") + ".png");
        if (Store.blank(v.get("imgPathUrl"))) v.put("imgPathUrl", Store.blank(t.get("img")) ? "" : String.valueOf(t.get("img")));
        Row u = a.user(t.get("userId"));
        v.put("telNum", u == null ? "" : u.get("telNum")); // the publisher's (TaskDetailsActivity's contact line)
        if (Store.blank(v.get("acceptUserId"))) v.put("acceptUserId", 0);
        return v;
    }

    static Row teamView(Api a, Row t) {
        Row v = a.view(t);
        v.put("ewmPathUrl", Api.IMG + "team_ewm_" + t.get("id") + ".png");
        v.put("iconPathUrl", Api.IMG + "team_" + t.get("id") + ".png");
        v.put("memberNum", a.t("teamMember").where("teamId", t.get("id")).size());
        return v;
    }

    static Row member(Api a, Row m) {
        Row v = a.view(m);
        Row u = a.user(m.get("userId"));
        if (u != null) {
            v.put("headPortraitPathUrl", u.get("headPortraitPathUrl"));
            if (Store.blank(v.get("nickName"))) v.put("nickName", u.get("nickName"));
        }
        return v;
    }

    /** The team in the IM cloud (NetEase's server makes it when the backend does): its tid, name, owner, members. */
    static void imTeam(Api a, Row t) {
        List<String> accounts = new ArrayList<String>();
        for (Row m : a.t("teamMember").where("teamId", t.get("id"))) {
            Row u = a.user(m.get("userId"));
            if (u != null) accounts.add(u.str("neteaseUserName"));
        }
        Row owner = a.user(t.get("ownerUserId"));
        a.im("serverPutTeam", t.str("tid"), Store.blank(t.get("name")) ? "" : String.valueOf(t.get("name")), owner == null ? null : owner.str("neteaseUserName"), accounts);
    }

    static void addMember(Api a, Object teamId, Object userId, boolean owner) {
        if (a.user(userId) == null || a.t("teamMember").find("teamId", teamId, "userId", userId) != null) return;
        // isOwner / isAdmin: 0 = yes, 1 = no, as the app reads them (TeamTransferActivity, TeamManageAddActivity)
        a.t("teamMember").insert(new Row().set("teamId", teamId).set("userId", userId).set("isOwner", owner ? 0 : 1)
                .set("isAdmin", owner ? 0 : 1).set("isMute", 0).set("isReadAnnouncement", 0).set("nickName", ""));
    }

    static void register(final Api a) {
        // ---- posts, comments, likes (SendAlbumTwoActivity publishes: imgsType -1 text, 0 photos, 1 a video)
        H addPost = new H() {
            public Reply h(Req q) {
                if (a.user(q.o("userId")) == null) return Reply.err("101", "用户不存在");
                boolean media = q.o("imgs") instanceof List && !((List<?>) q.o("imgs")).isEmpty();
                if (!q.has("content") && !media) return Reply.err("1", "请输入内容");
                Row p = a.t("association").insert(q.values().set("content", q.has("content") ? q.s("content") : "")
                        .set("imgsType", media ? q.l("imgsType") : -1).set("createTime", Store.now()));
                return Reply.ok(postView(a, p, q.o("userId")));
            }
        };
        a.on(F + "addAssociation", addPost);
        a.on(F + "addAssociationVideo", addPost);
        a.on(F + "queryAssociationForAlbum", new H() { // one person's posts, a group per day (AlbumBean), newest first
            public Reply h(Req q) {
                Map<String, List<Row>> days = new java.util.LinkedHashMap<String, List<Row>>();
                for (Row p : Api.reversed(a.t("association").where("userId", q.has("friendUserId") ? q.o("friendUserId") : q.o("userId")))) {
                    String t = Store.blank(p.get("createTime")) ? "" : p.str("createTime");
                    String day = t.length() >= 10 ? t.substring(0, 10) : t;
                    if (!days.containsKey(day)) days.put(day, new ArrayList<Row>());
                    days.get(day).add(postView(a, p, q.o("userId")));
                }
                List<Row> out = new ArrayList<Row>();
                for (Map.Entry<String, List<Row>> e : days.entrySet()) out.add(new Row().set("date", e.getKey()).set("association", e.getValue()));
                return Reply.paged(out, q);
            }
        });
        a.on(F + "queryAssociation", new H() {
            public Reply h(Req q) {
                List<Row> out = new ArrayList<Row>();
                List<Row> rows = q.has("friendUserId") ? a.t("association").where("userId", q.o("friendUserId")) : a.t("association").rows();
                for (Row p : Api.reversed(rows)) out.add(postView(a, p, q.o("userId")));
                return Reply.paged(out, q);
            }
        });
        a.on(F + "queryAssociationForRecommend", new H() {
            public Reply h(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row p : Api.reversed(a.t("association").rows())) out.add(postView(a, p, q.o("userId")));
                java.util.Collections.sort(out, new java.util.Comparator<Row>() {
                    public int compare(Row x, Row y) {
                        return Double.compare(y.num("fabNum") + y.num("evaluateNum"), x.num("fabNum") + x.num("evaluateNum"));
                    }
                });
                return Reply.paged(out, q);
            }
        });
        a.on(F + "queryAssociationForVideo", new H() {
            public Reply h(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row p : Api.reversed(a.t("association").where("imgsType", 1))) out.add(postView(a, p, q.o("userId")));
                return Reply.paged(out, q);
            }
        });
        a.on(F + "deleteAssociation", new H() {
            public Reply h(Req q) {
                if (!a.t("association").delete(q.o("id"))) return Reply.err("1", "动态不存在");
                a.t("associationEvaluate").deleteWhere("associationId", q.o("id"));
                a.t("associationFab").deleteWhere("associationId", q.o("id"));
                return Reply.ok();
            }
        });
        a.on(F + "addAssociationEvaluate", new H() {
            public Reply h(Req q) {
                if (a.t("association").get(q.o("associationId")) == null) return Reply.err("1", "动态不存在");
                Row c = a.t("associationEvaluate").insert(q.values());
                if (q.l("sourceType") == 1) return Reply.ok(commentView(a, c)); // NQCommentActivity reads result[0]
                return Reply.rows(comments(a, q.o("associationId"))); // the post's comments
            }
        });
        a.on(F + "deleteAssociationEvaluate", new H() {
            public Reply h(Req q) {
                Row c = a.t("associationEvaluate").get(q.o("id"));
                if (c == null) return Reply.err("1", "评论不存在");
                a.t("associationEvaluate").delete(q.o("id"));
                a.t("associationEvaluate").deleteWhere("replyEvaluateId", q.o("id"));
                return Reply.ok();
            }
        });
        a.on(F + "queryAssociationEvaluate", new H() {
            public Reply h(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row c : Api.reversed(a.t("associationEvaluate").where("associationId", q.o("associationId"))))
                    if (Store.blank(c.get("replyEvaluateId"))) out.add(commentView(a, c));
                return Reply.paged(out, q);
            }
        });
        a.on(F + "queryAssociationEvaluateReply", new H() {
            public Reply h(Req q) {
                return Reply.paged(a.views(a.t("associationEvaluate").where("replyEvaluateId", q.o("evaluateId"))), q);
            }
        });
        a.on(F + "addAssociationFab", new H() { // a like; a second call takes it back
            public Reply h(Req q) {
                if (a.t("association").get(q.o("associationId")) == null) return Reply.err("1", "动态不存在");
                Row f = a.t("associationFab").find(q.filter("userId", "associationId"));
                if (f != null) a.t("associationFab").delete(f.get("id"));
                else a.t("associationFab").insert(q.values());
                return Reply.ok(a.t("associationFab").where("associationId", q.o("associationId")).size()); // TeamReceivables: result [fabNum]
            }
        });

        // ---- live rooms
        a.on(F + "addDirectSeeding", new H() {
            public Reply h(Req q) {
                Row u = a.user(q.o("userId"));
                if (u == null) return Reply.err("101", "用户不存在");
                Row auth = a.t("realNameAuth").find("userId", u.get("id"));
                boolean ok = auth != null ? auth.is("applyState", 0) : u.is("isRealNameAuth", 0);
                if (!ok) return Reply.err("103", "您还没有通过实名认证，不能直播");
                a.t("directSeeding").deleteWhere("userId", u.get("id"));
                Row d = a.t("directSeeding").insert(q.values().set("popleNum", 0).set("browseNum", 0));
                String room = "room" + d.get("id");
                d.put("roomId", d.get("id"));
                d.put("pushUrl", "rtmp://127.0.0.1/live/" + room);
                d.put("rtmpPullUrl", "rtmp://127.0.0.1/live/" + room);
                d.put("httpPullUrl", "http://127.0.0.1/live/" + room + ".flv");
                d.put("coverPathUrl", Api.IMG + "live_" + d.get("id") + ".png");
                u.put("isDirectSeeding", 0); // live now (the app reads 0 as yes)
                u.put("dsId", d.get("id"));
                return Reply.ok(liveView(a, d, q.o("userId")));
            }
        });
        a.on(F + "deleteDirectSeeding", new H() {
            public Reply h(Req q) {
                Row d = a.t("directSeeding").get(q.o("id"));
                if (d == null) return Reply.err("1", "直播不存在");
                Row u = a.user(d.get("userId"));
                if (u != null) {
                    u.put("isDirectSeeding", 1);
                    u.put("dsId", 0);
                }
                a.t("directSeeding").delete(q.o("id"));
                return Reply.ok();
            }
        });
        a.on(F + "queryDirectSeeding", new H() {
            public Reply h(Req q) {
                List<Row> out = new ArrayList<Row>();
                // type is a query mode: 0 the given user's room (OtherInfoActivity), 3 nearby (FaxianFragment), else all
                List<Row> rows = q.has("type") && q.l("type") == 0 ? a.t("directSeeding").where("userId", q.o("userId")) : a.t("directSeeding").rows();
                if (q.has("type") && q.l("type") == 3) {
                    rows = new ArrayList<Row>(rows);
                    final Req at = q;
                    java.util.Collections.sort(rows, new java.util.Comparator<Row>() {
                        public int compare(Row x, Row y) {
                            return Double.compare(ShopApi.dist(y, at), ShopApi.dist(x, at)); // reversed below: nearest first
                        }
                    });
                }
                for (Row d : Api.reversed(rows)) {
                    if (q.has("search") && !String.valueOf(d.get("name")).contains(q.s("search"))) continue;
                    out.add(liveView(a, d, q.o("userId")));
                }
                return Reply.paged(out, q);
            }
        });
        a.on(F + "queryDirectSeedingById", new H() {
            public Reply h(Req q) {
                Row d = a.t("directSeeding").get(q.o("id"));
                return d == null ? Reply.err("1", "直播已结束") : Reply.ok(liveView(a, d, q.o("userId")));
            }
        });
        a.on(F + "addDirectSeedingBrowseNum", new H() {
            public Reply h(Req q) {
                Row d = a.t("directSeeding").get(q.o("dsId"));
                if (d == null) return Reply.err("1", "直播已结束");
                d.put("popleNum", d.lng("popleNum") + 1);
                d.put("browseNum", d.lng("browseNum") + 1);
                return Reply.ok();
            }
        });
        a.on(F + "addDirectSeedingEvaluate", new H() {
            public Reply h(Req q) {
                if (a.t("directSeeding").get(q.o("dsId")) == null) return Reply.err("1", "直播已结束");
                return Reply.ok(a.view(a.t("dsEvaluate").insert(q.values())));
            }
        });
        a.on(F + "addDirectSeedingFab", new H() {
            public Reply h(Req q) {
                if (a.t("directSeeding").get(q.o("dsId")) == null) return Reply.err("1", "直播已结束");
                if (a.t("dsFab").find(q.filter("userId", "dsId")) == null) a.t("dsFab").insert(q.values());
                return Reply.ok();
            }
        });
        a.list(F + "queryDirectSeedingEvaluate", "dsEvaluate", "dsId");
        version(a, F + "queryDirectSeedingGiftVersion", "gift", true);

        // ---- activities (PublishActivity publishes and edits; DoingsFragment lists, ParticularsActivity joins)
        a.on(A + "addActivity", new H() {
            public Reply h(Req q) {
                if (a.user(q.o("userId")) == null) return Reply.err("101", "用户不存在");
                if (!q.has("title") || !q.has("content") || !q.has("startTime") || !q.has("endTime")) return Reply.err("1", "请填写完整的活动信息");
                Row r = a.t("activity").insert(q.values().set("createTime", Store.now()));
                return Reply.ok(activities(a, java.util.Collections.singletonList(r)).get(0));
            }
        });
        a.on(A + "editActivityInfo", new H() {
            public Reply h(Req q) {
                Row r = a.t("activity").get(q.o("activityId"));
                if (r == null) return Reply.err("1", "活动不存在");
                if (!r.is("userId", q.o("userId"))) return Reply.err("1", "只能修改自己发布的活动");
                r.putAll(q.values("activityId", "userId", "id"));
                return Reply.ok(activities(a, java.util.Collections.singletonList(r)).get(0));
            }
        });
        a.on(A + "queryActivityList", new H() {
            public Reply h(Req q) {
                return Reply.paged(activities(a, a.t("activity").rows()), q);
            }
        });
        a.on(A + "queryMyActivity", new H() {
            public Reply h(Req q) {
                List<Row> mine = new ArrayList<Row>(a.t("activity").where("userId", q.o("userId"))); // published by me (editable)
                for (Row j : a.t("activityJoin").where("userId", q.o("userId"))) { // and joined
                    Row r = a.t("activity").get(j.get("activityId"));
                    if (r != null && !mine.contains(r)) mine.add(r);
                }
                return Reply.paged(activities(a, mine), q);
            }
        });
        H activityById = new H() {
            public Reply h(Req q) {
                Row r = a.t("activity").get(q.o("activityId"));
                if (r == null) return Reply.err("1", "活动不存在");
                Row v = activities(a, java.util.Collections.singletonList(r)).get(0);
                v.put("isParticipate", a.t("activityJoin").find("activityId", r.get("id"), "userId", q.o("userId")) != null ? 1 : 0);
                return Reply.ok(v);
            }
        };
        a.on(A + "queryActivityById", activityById);
        a.on(A + "queryActivityInfo", activityById);
        a.on(A + "participateActivity", new H() {
            public Reply h(Req q) {
                Row r = a.t("activity").get(q.o("activityId"));
                if (r == null) return Reply.err("1", "活动不存在");
                if (a.t("activityJoin").find(q.filter("activityId", "userId")) != null) return Reply.err("1", "您已报名");
                int n = a.t("activityJoin").where("activityId", r.get("id")).size();
                if (r.num("overallPeopleNumber") > 0 && n >= r.num("overallPeopleNumber")) return Reply.err("1", "报名人数已满");
                return Reply.ok(a.view(a.t("activityJoin").insert(q.values())));
            }
        });
        a.on(A + "deleteActivityRecord", new H() { // my activity: the publisher deletes it, a participant leaves it
            public Reply h(Req q) {
                Row r = a.t("activity").get(q.o("activityId"));
                if (r != null && r.is("userId", q.o("userId"))) {
                    a.t("activity").delete(r.get("id"));
                    a.t("activityJoin").deleteWhere("activityId", r.get("id"));
                    return Reply.ok().msg("删除成功");
                }
                if (a.t("activityJoin").find(q.filter("activityId", "userId")) == null) return Reply.err("1", "记录不存在");
                a.t("activityJoin").deleteWhere("activityId", q.o("activityId"), "userId", q.o("userId"));
                return Reply.ok().msg("删除成功");
            }
        });

        // ---- teams
        a.on(ST + "addTeam", new H() {
            public Reply h(Req q) {
                if (a.user(q.o("userId")) == null) return Reply.err("101", "用户不存在");
                Row t;
                if (q.has("mdmCode") && (t = a.t("team").find("mdmCode", q.o("mdmCode"))) != null) { // face-to-face: one team per code
                    addMember(a, t.get("id"), q.o("userId"), false);
                    imTeam(a, t);
                    return Reply.ok(teamView(a, t));
                }
                t = a.t("team").insert(q.values("memberUserIds").set("ownerUserId", q.o("userId")).set("announcement", "").set("isAllMute", 1)); // 0 = all muted
                t.put("tid", String.valueOf(1000000 + t.lng("id")));
                addMember(a, t.get("id"), q.o("userId"), true);
                for (String m : Api.csv(q.o("memberUserIds"))) addMember(a, t.get("id"), m, false);
                imTeam(a, t);
                return Reply.ok(teamView(a, t));
            }
        });
        a.on(ST + "addTeamMember", new H() {
            public Reply h(Req q) {
                Row t = a.t("team").get(q.o("teamId"));
                if (t == null) return Reply.err("1", "群不存在");
                List<String> ids = Api.csv(q.has("addUserId") ? q.o("addUserId") : q.o("userId"));
                for (String id : ids) addMember(a, t.get("id"), id, false);
                imTeam(a, t);
                return Reply.ok(teamView(a, t));
            }
        });
        a.on(ST + "deleteTeamMember", new H() {
            public Reply h(Req q) {
                Row t = a.t("team").get(q.o("teamId"));
                if (t == null) return Reply.err("1", "群不存在");
                Row me = a.t("teamMember").find("teamId", q.o("teamId"), "userId", q.o("userId"));
                if (me == null || !me.is("isAdmin", 0)) return Reply.err("1", "只有群主和管理员可以移除成员");
                for (String id : Api.csv(q.o("deleteUserId"))) {
                    if (t.is("ownerUserId", id)) continue;
                    a.t("teamMember").deleteWhere("teamId", q.o("teamId"), "userId", id);
                }
                imTeam(a, t);
                return Reply.ok();
            }
        });
        a.on(ST + "addTeamAdmin", new H() {
            public Reply h(Req q) {
                int n = 0;
                for (String id : Api.csv(q.o("userId"))) {
                    Row m = a.t("teamMember").find("teamId", q.o("teamId"), "userId", id);
                    if (m != null) { m.put("isAdmin", 0); n++; }
                }
                return n == 0 ? Reply.err("1", "成员不存在") : Reply.ok();
            }
        });
        a.on(ST + "deleteTeamAdmin", new H() {
            public Reply h(Req q) {
                for (String id : Api.csv(q.o("userId"))) {
                    Row m = a.t("teamMember").find("teamId", q.o("teamId"), "userId", id);
                    if (m != null && !m.is("isOwner", 0)) m.put("isAdmin", 1);
                }
                return Reply.ok();
            }
        });
        a.on(ST + "muteTeamMember", new H() {
            public Reply h(Req q) {
                Row t = a.t("team").get(q.o("teamId"));
                if (t == null) return Reply.err("1", "群不存在");
                // TeamNoSpeakActivity: isAllMembers 0 = the whole team, type 0 mutes, 1 lifts it; userId is who asks
                Row me = a.t("teamMember").find("teamId", q.o("teamId"), "userId", q.o("userId"));
                if (me == null || !me.is("isAdmin", 0)) return Reply.err("1", "只有群主和管理员可以禁言");
                if (q.l("isAllMembers") == 0) t.put("isAllMute", q.o("type"));
                else for (String id : Api.csv(q.o("userId"))) {
                    Row m = a.t("teamMember").find("teamId", q.o("teamId"), "userId", id);
                    if (m != null) m.put("isMute", q.o("type"));
                }
                return Reply.ok();
            }
        });
        a.on(ST + "updateTeam", new H() {
            public Reply h(Req q) {
                Row t = a.t("team").get(q.o("teamId"));
                if (t == null) return Reply.err("1", "群不存在");
                if (q.has("ownerUserId")) {
                    Row me = a.t("teamMember").find("teamId", t.get("id"), "userId", q.o("userId"));
                    if (me == null || !me.is("isOwner", 0)) return Reply.err("1", "只有群主可以转让群");
                    Row nm = a.t("teamMember").find("teamId", t.get("id"), "userId", q.o("ownerUserId"));
                    if (nm == null) return Reply.err("1", "新群主不是群成员");
                    for (Row m : a.t("teamMember").where("teamId", t.get("id"))) m.put("isOwner", 1);
                    nm.put("isOwner", 0);
                    nm.put("isAdmin", 0);
                    t.put("ownerUserId", q.o("ownerUserId"));
                }
                if (q.o("name") != null) t.put("name", q.s("name"));
                if (q.has("ownerUserId") || q.o("name") != null) imTeam(a, t);
                if (q.o("announcement") != null) {
                    t.put("announcement", q.s("announcement"));
                    // isReadAnnouncement 0 = read (NoticeDetailActivity sends 0 once a member has seen it)
                    for (Row m : a.t("teamMember").where("teamId", t.get("id"))) m.put("isReadAnnouncement", 1);
                }
                return Reply.ok(teamView(a, t));
            }
        });
        a.on(ST + "updateTeamMemberInfo", new H() {
            public Reply h(Req q) {
                Row m = a.t("teamMember").find("teamId", q.o("teamId"), "userId", q.o("userId"));
                if (m == null) return Reply.err("1", "不是群成员");
                m.putAll(q.values("teamId", "userId"));
                return Reply.ok(member(a, m));
            }
        });
        a.on(ST + "addTeamcomplaint", new H() {
            public Reply h(Req q) {
                a.t("teamComplaint").insert(q.values());
                return Reply.ok();
            }
        });
        a.on(ST + "queryTeamByUserId", new H() {
            public Reply h(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row m : a.t("teamMember").where("userId", q.o("userId"))) {
                    Row t = a.t("team").get(m.get("teamId"));
                    if (t != null) out.add(teamView(a, t));
                }
                return Reply.rows(out);
            }
        });
        a.on(ST + "queryMemberByTeamId", new H() {
            public Reply h(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row m : a.t("teamMember").where("teamId", q.o("teamId"))) out.add(member(a, m));
                return Reply.rows(out);
            }
        });
        a.on(ST + "queryTeamOwnerAndAdmin", new H() {
            public Reply h(Req q) {
                Row owner = null;
                List<Row> admins = new ArrayList<Row>();
                for (Row m : a.t("teamMember").where("teamId", q.o("teamId"))) {
                    if (m.is("isOwner", 0)) owner = member(a, m);
                    else if (m.is("isAdmin", 0)) admins.add(member(a, m));
                }
                if (owner == null) return Reply.err("1", "群不存在");
                return Reply.ok(new Row().set("owner", owner).set("admin", admins));
            }
        });
        a.on(ST + "queryMdmTeamFriend", new H() {
            public Reply h(Req q) {
                Row me = a.user(q.o("userId"));
                if (me == null || !q.has("mdmCode")) return Reply.err("1", "请输入数字");
                a.t("mdm").deleteWhere("userId", q.o("userId"));
                a.t("mdm").insert(q.values());
                List<Row> users = new ArrayList<Row>();
                for (Row m : a.t("mdm").where("mdmCode", q.o("mdmCode"))) {
                    if (ShopApi.dist(m, q) > 2000) continue;
                    Row u = a.user(m.get("userId"));
                    if (u != null) users.add(a.pub(u));
                }
                Row t = a.t("team").find("mdmCode", q.o("mdmCode"));
                return Reply.ok(new Row().set("code", q.o("mdmCode")).set("user", users).set("team", t == null ? null : teamView(a, t)));
            }
        });

        // ---- tasks: created (with the 011 order) before payment, listed once paid
        a.on(SC + "addTask", new H() {
            public Reply h(Req q) {
                if (a.user(q.o("userId")) == null) return Reply.err("101", "用户不存在");
                if (q.d("price") < 0.01 || q.l("num") < 1) return Reply.err("1", "请输入赏金和人数");
                Row t = a.t("task").insert(q.values().set("status", 0).set("payState", 0).set("imgPathUrl", q.s("img")));
                double total = Store.money(q.d("price") * q.l("num"));
                Row o = MoneyApi.order(a, "011", q.o("userId"), total, "task", t.get("id"));
                t.put("orderNumber", o.get("orderNumber"));
                t.put("orderPrice", total);
                Row v = taskView(a, t, q.o("userId"));
                v.put("price", total);
                return Reply.ok(v);
            }
        });
        taskList(a, SC + "queryAllTask", "regionId");
        taskList(a, SC + "queryCityTask", "cityId");
        a.on(SC + "queryMyTask", new H() {
            public Reply h(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row t : Api.reversed(a.t("task").rows())) { // published or taken by me
                    if (t.is("userId", q.o("userId")) || t.is("acceptUserId", q.o("userId"))) out.add(taskView(a, t, q.o("userId")));
                }
                return Reply.paged(out, q);
            }
        });
        a.on(SC + "queryTask", new H() {
            public Reply h(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row t : Api.reversed(a.t("task").rows())) {
                    if (q.yes("isMyself")) { if (!t.is("userId", q.o("userId"))) continue; }
                    else if (!t.is("payState", 1)) continue;
                    if (q.yes("isParticipate") && a.t("taskParticipate").find("taskId", t.get("id"), "userId", q.o("userId")) == null) continue;
                    if (q.has("cityCode") && !t.is("cityId", q.o("cityCode")) && !t.is("cityCode", q.o("cityCode"))) continue;
                    if (q.d("userIndustryId") > 0 && !t.is("industryId", q.o("userIndustryId"))) continue; // 0: the user has no industry yet
                    out.add(taskView(a, t, q.o("userId")));
                }
                return Reply.paged(out, q);
            }
        });
        a.on(SC + "queryTaskInfo", new H() {
            public Reply h(Req q) {
                Row t = a.t("task").get(q.o("taskId"));
                return t == null ? Reply.err("1", "任务不存在") : Reply.ok(taskView(a, t, q.o("userId")));
            }
        });
        a.on(SC + "addParticipateTask", new H() { // 赴约: the participant gets one share of the paid reward, result [amount]
            public Reply h(Req q) {
                Row t = a.t("task").get(q.o("taskId"));
                if (t == null || !t.is("payState", 1)) return Reply.err("1", "任务不存在");
                if (t.is("userId", q.o("userId"))) return Reply.err("1", "不能参与自己的任务");
                if (a.t("taskParticipate").find(q.filter("taskId", "userId")) != null) return Reply.err("1", "您已参与");
                if (a.t("taskParticipate").where("taskId", t.get("id")).size() >= t.num("num")) return Reply.err("1", "参与人数已满");
                a.t("taskParticipate").insert(q.values().set("status", 1));
                MoneyApi.move(a, null, a.user(q.o("userId")), t.num("price"), MoneyApi.OBJ_TASK, "任务赏金", t.get("orderNumber"));
                return Reply.ok(Store.norm(Store.money(t.num("price"))));
            }
        });
        // TaskDetailsActivity / TaskProcessActivity read status 0 not taken, 1 cancelled, 2 taken (not started),
        // 3 in progress, 4 done, 5 to confirm; acceptUserId 0 = nobody took it
        a.on(SC + "addMyTaskInfo", new H() { // a user takes the task
            public Reply h(Req q) {
                Row t = a.t("task").get(q.o("id"));
                if (t == null || !t.is("payState", 1)) return Reply.err("1", "任务不存在");
                if (a.user(q.o("acceptUserId")) == null) return Reply.err("101", "用户不存在");
                if (t.is("userId", q.o("acceptUserId"))) return Reply.err("1", "不能接取自己的任务");
                if (!t.is("status", 0) || !(Store.blank(t.get("acceptUserId")) || t.is("acceptUserId", 0))) return Reply.err("1", "任务已被接取");
                t.put("acceptUserId", q.l("acceptUserId"));
                t.put("status", 2);
                return Reply.ok().msg("接取成功");
            }
        });
        a.on(SC + "updateMyTaskInfo", new H() { // the publisher edits title, content and address
            public Reply h(Req q) {
                Row t = a.t("task").get(q.o("id"));
                if (t == null) return Reply.err("1", "任务不存在");
                if (!t.is("userId", q.o("userId"))) return Reply.err("1", "只能修改自己发布的任务");
                for (String k : new String[]{"title", "content", "roomAddress"}) if (q.o(k) != null) t.put(k, q.s(k));
                return Reply.ok(taskView(a, t, q.o("userId"))).msg("修改成功");
            }
        });
        a.on(SC + "deleteTask", new H() { // the unpaid part of a paid task goes back to its owner
            public Reply h(Req q) {
                Row t = a.t("task").get(q.o("id"));
                if (t == null) return Reply.err("1", "任务不存在");
                if (t.is("payState", 1)) {
                    int paidOut = a.t("taskParticipate").where("taskId", t.get("id")).size();
                    double back = Store.money(t.num("price") * (t.num("num") - paidOut));
                    if (back > 0) MoneyApi.move(a, null, a.user(t.get("userId")), back, MoneyApi.OBJ_TASK_REFUND, "任务退款", t.get("orderNumber"));
                }
                a.t("task").delete(t.get("id"));
                a.t("taskParticipate").deleteWhere("taskId", t.get("id"));
                return Reply.ok();
            }
        });
        a.on(SC + "queryRedPacketTemplate", new H() {
            public Reply h(Req q) {
                return Reply.rows(tree(a, "redPacketTemplate", 0));
            }
        });

        // ---- franchise (city partner / area agent / community provider) and estates
        a.on(I + "queryApplyFranchise", new H() {
            public Reply h(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row v : tree(a, "city", 0)) {
                    decorateFranchise(a, v);
                    out.add(v);
                }
                return Reply.rows(out);
            }
        });
        // Application types (JoinApplyActivity): 0 城市合伙人 (paid offline, then evidence), 1 区域代理商, 2 社区服务商
        // (paid through an 010 order first). Status (DipanFragment): 1 applied, waiting for the evidence; 2 evidence
        // uploaded, in audit; 3 passed. Nothing over HTTP passes a city partner's audit: only test code
        // (status 3 and the user's identity) may.
        a.on(I + "validateAndCreateOrder", new H() {
            public Reply h(Req q) {
                if (a.user(q.o("userId")) == null) return Reply.err("101", "用户不存在");
                int type = (int) q.l("type");
                if (type != 1 && type != 2) return Reply.err("1", "城市合伙人请线下付款后上传凭证");
                if (a.t("city").get(q.o("cityId")) == null) return Reply.err("1", "请选择城市");
                if (type == 1 && a.t("applyFranchise").find("cityId", q.o("cityId"), "type", 1, "status", 3) != null)
                    return Reply.err("1", "该地区已有代理商");
                double price = type == 1 ? Store.num(a.seed.get("agentPrice"))
                        : Store.num(a.seed.get("servicePrice")) * Math.max(1, Api.csv(q.o("poisIdList")).size());
                Row r = a.t("applyFranchise").insert(q.values().set("payState", 0).set("status", 0).set("price", price));
                Row o = MoneyApi.order(a, "010", q.o("userId"), price, "applyFranchise", r.get("id"));
                r.put("orderNumber", o.get("orderNumber"));
                return Reply.ok(new Row().set("id", r.get("id")).set("orderNumber", o.get("orderNumber")).set("price", price).set("orderPrice", price));
            }
        });
        a.on(I + "addApplyFranchise", new H() {
            public Reply h(Req q) {
                Row u = a.user(q.o("userId"));
                if (u == null) return Reply.err("101", "用户不存在");
                Row r = null;
                for (Row x : Api.reversed(a.t("applyFranchise").where("userId", q.o("userId"), "type", q.o("type")))) { r = x; break; }
                if (q.l("type") == 0) { // city partner: recorded unpaid, waits for the evidence of the offline payment
                    if (a.t("applyFranchise").find("cityId", q.o("cityId"), "type", 0, "status", 3) != null) return Reply.err("1", "该城市合伙人已被申请");
                    if (r == null || r.num("status") >= 3) r = a.t("applyFranchise").insert(new Row());
                    r.putAll(q.values("payState", "price", "orderNumber", "status", "img"));
                    r.put("payState", 0);
                    r.put("status", 1);
                    return Reply.ok();
                }
                if (r == null || !r.is("payState", 1)) return Reply.err("1", "请先完成支付"); // agents: after payment
                r.putAll(q.values("payState", "price", "orderNumber", "status"));
                r.put("status", 3);
                u.put("identity", identity(r.lng("type")));
                for (String pid : Api.csv(q.o("poisIdList"))) {
                    Row p = a.t("pois").get(pid);
                    if (p != null) p.put("userId", q.o("userId"));
                }
                if (q.has("poisName")) { // an estate of my own, added by i/addCommunity (AddCustemEstateActivity)
                    Row p = a.t("pois").find("name", q.s("poisName"), "lat", q.o("poisLat"), "lng", q.o("poisLng"));
                    if (p == null) p = a.t("pois").insert(new Row().set("name", q.s("poisName")).set("lat", q.o("poisLat")).set("lng", q.o("poisLng")));
                    p.put("userId", q.o("userId"));
                }
                return Reply.ok();
            }
        });
        a.on(I + "uploadEvidence", new H() {
            public Reply h(Req q) {
                Row r = null;
                for (Row x : Api.reversed(a.t("applyFranchise").where("userId", q.o("userId")))) { r = x; break; }
                if (r == null || r.num("status") < 1 || r.num("status") > 2) return Reply.err("1", "请先提交加盟申请");
                if (!q.has("img")) return Reply.err("1", "请选择付款凭证图片");
                a.t("evidence").insert(new Row().set("userId", q.o("userId")).set("applyId", r.get("id")).set("img", q.s("img")));
                r.put("status", 2);
                return Reply.ok().msg("提交成功，请等待审核");
            }
        });
        a.on(I + "queryMyApplyFranchise", new H() {
            public Reply h(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row r : a.t("applyFranchise").where("userId", q.o("userId"), "status", 3)) {
                    Row v = a.view(r);
                    v.put("isReceive", a.t("receivePhone").find("userId", q.o("userId")) == null ? 1 : 0); // 1 = may claim the free phone
                    // today's paid orders of the city's shops; the type's commission percentage is platform data (seed)
                    List<Row> shops = a.t("shop").where("cityId", r.get("cityId"));
                    double turnover = 0;
                    for (Row s : shops) for (Row o : ShopApi.paidToday(a, s.get("id"))) turnover += o.num("orderPrice");
                    double ratio = Store.num(a.seed.get(new String[]{"partnerRatio", "agentRatio", "serviceRatio"}[(int) r.num("type")]));
                    v.put("profit", Store.money(turnover * ratio / 100));
                    v.put("ratio", ratio);
                    v.put("shopNum", shops.size());
                    v.put("turnover", Store.money(turnover));
                    out.add(v);
                }
                if (out.isEmpty()) { // the dashboard and JoinHome read result[0] for every user
                    out.add(new Row().set("userId", q.o("userId")).set("isReceive", 0).set("profit", 0).set("ratio", 0)
                            .set("shopNum", 0).set("turnover", 0));
                }
                return Reply.rows(out);
            }
        });
        a.on(I + "queryUserApplyIdentityByUserId", new H() { // result ["<status of my latest application>"], "0" for none
            public Reply h(Req q) {
                if (a.user(q.o("userId")) == null) return Reply.err("101", "用户不存在");
                Row r = null;
                for (Row x : Api.reversed(a.t("applyFranchise").where("userId", q.o("userId")))) { r = x; break; }
                return Reply.ok(r == null ? "0" : r.str("status"));
            }
        });
        a.on(I + "queryPoisByCityId", new H() {
            public Reply h(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row p : a.t("pois").rows()) { // a city's list holds its districts' estates too
                    Row district = a.t("city").get(p.get("cityId"));
                    if (q.has("cityId") && !p.is("cityId", q.o("cityId")) && (district == null || !district.is("pid", q.o("cityId")))) continue;
                    if (q.has("key") && !String.valueOf(p.get("name")).contains(q.s("key"))) continue;
                    out.add(a.view(p));
                }
                return Reply.paged(out, q);
            }
        });
        a.on(I + "addCommunity", new H() {
            public Reply h(Req q) {
                Row p = a.t("pois").insert(q.values().set("name", q.s("poisName")).set("lat", q.o("poisLat")).set("lng", q.o("poisLng")));
                return Reply.ok(p.get("id")); // EstateResponse: result [id]
            }
        });
        a.list(I + "queryUserAddPoisByUserId", "pois", "userId");
        a.on(I + "addReceivePhone", new H() {
            public Reply h(Req q) {
                if (a.t("receivePhone").find("userId", q.o("userId")) != null) return Reply.err("1", "您已经领取过了");
                a.t("receivePhone").insert(q.values());
                return Reply.ok();
            }
        });
        a.on(I + "queryReceivePhoneConfig", new H() {
            public Reply h(Req q) {
                return Reply.ok(new Row(MoneyApi.cast(a.seed.get("receivePhoneConfig")))); // the phone on offer (ReceiveActivity's card)
            }
        });

        // ---- news, system
        a.on(N + "queryNewsCategory", new H() {
            public Reply h(Req q) {
                return Reply.rows(a.views(a.t("newsCategory").rows()));
            }
        });
        a.list(N + "queryNewsList", "news", "newsId");
        a.on(SYS + "queryAppBanner", new H() {
            public Reply h(Req q) {
                return Reply.rows(a.views(a.t("banner").rows()));
            }
        });
        a.on(SYS + "querySysNotice", new H() {
            public Reply h(Req q) {
                List<Object> out = new ArrayList<Object>(); // QuerySysNotice: result [text], newest first
                for (Row n : Api.reversed(a.t("notice").rows())) out.add(Store.blank(n.get("content")) ? n.get("title") : n.get("content"));
                return Reply.rows(out);
            }
        });
        a.on(SYS + "addSysFeedback", new H() {
            public Reply h(Req q) {
                if (!q.has("content")) return Reply.err("1", "请输入内容");
                a.t("feedback").insert(q.values());
                return Reply.ok();
            }
        });
        a.on(SYS + "queryAppVersionForAndroid", new H() {
            public Reply h(Req q) {
                Row v = new Row(MoneyApi.cast(a.seed.get("appVersion")));
                boolean newer = q.has("versionNum") && compareVersions(String.valueOf(v.get("versionNum")), q.s("versionNum")) > 0;
                v.put("isHaveUpdate", newer ? "0" : "1"); // the app reads "0" as "there is an update"
                if (!newer) v.put("isMust", "1");
                return Reply.ok(v);
            }
        });
        version(a, SYS + "queryCityVersion", "city", true);
        version(a, "retailersService/queryCommodityCountryVersion", "country", false);
        version(a, SYS + "querySysUserIndustry", "industry", false);
    }

    static void taskList(final Api a, String path, final String key) {
        a.on(path, new H() {
            public Reply h(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row t : Api.reversed(a.t("task").where(key, q.has(key) ? q.o(key) : null, "payState", 1)))
                    out.add(taskView(a, t, q.o("userId")));
                return Reply.paged(out, q);
            }
        });
    }

    @SuppressWarnings("unchecked")
    static void decorateFranchise(Api a, Row v) {
        v.put("agentPrice", a.seed.get("agentPrice"));
        v.put("partnerPrice", a.seed.get("partnerPrice"));
        v.put("servicePrice", a.seed.get("servicePrice"));
        // JoinApplyActivity reads isHavePartner 0 as "this city has its partner"
        v.put("isHavePartner", a.t("applyFranchise").find("cityId", v.get("id"), "type", 0, "status", 3) != null ? 0 : 1);
        for (Object c : (List<Object>) v.get("childs")) decorateFranchise(a, (Row) c);
    }

    /** The user identity an application type gives (NewMineFragment.setIdentity): 城市合伙人 1, 区域代理商 2, 社区服务商 4. */
    static int identity(long type) {
        return type == 0 ? 1 : type == 1 ? 2 : 4;
    }

    /** Compares version names part by part ("1.10.0" is newer than "1.9"); a missing part counts 0. */
    static int compareVersions(String x, String y) {
        String[] xs = x.split("\\."), ys = y.split("\\.");
        for (int i = 0; i < Math.max(xs.length, ys.length); i++) {
            int c = Long.compare(i < xs.length ? (long) Store.num(xs[i]) : 0, i < ys.length ? (long) Store.num(ys[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    static List<Row> activities(Api a, List<Row> rows) {
        List<Row> out = new ArrayList<Row>();
        for (Row r : Api.reversed(rows)) {
            Row v = a.view(r);
            v.put("applyPeopleNumber", a.t("activityJoin").where("activityId", r.get("id")).size());
            if (!v.containsKey("overallPeopleNumber")) v.put("overallPeopleNumber", 0);
            if (Store.blank(v.get("imgPathUrl"))) v.put("imgPathUrl", Api.IMG + "activity_" + r.get("id") + ".png");
            out.add(v);
        }
        return out;
    }
}
