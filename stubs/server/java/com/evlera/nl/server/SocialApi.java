/* Stand-in for the app's backend (the real server can't be had here): posts (association), comments
 * and likes, live rooms, activities, teams, tasks, franchise applications, news and the system
 * calls (banners, notices, feedback, the version-synced dictionaries and the app version).
 * Version-synced calls answer code "2" with result[0] = {versionNum, version, data} when the client's
 * versionNum is older than the seed's, else code "0". */
package com.evlera.nl.server;

import com.evlera.nl.server.Api.Handler;
import com.evlera.nl.server.Api.Reply;
import com.evlera.nl.server.Api.Req;
import com.evlera.nl.server.Store.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SocialApi {

    private SocialApi() {
    }

    static final String FIND_SERVICE = "findService/", ACTIVITY_SERVICE = "activityService/", INTEGRAL_SERVICE = "integralService/", NEWS_SERVICE = "newsService/",
            SC_TEAM_SERVICE = "scTeamService/", SC_USER_SERVICE = "scUserService/", SYSTEM_SERVICE = "systemService/";

    /** The rows of a seed table under a parent id, each with its "childs" (ids/pid as in the seed). */
    static List<Row> tree(Api a, String table, Object pid) {
        List<Row> out = new ArrayList<Row>();
        for (Row r : a.table(table).where("pid", pid)) {
            Row v = new Row(r);
            v.put("parentId", r.get("pid"));
            v.put("childs", tree(a, table, r.get("id")));
            out.add(v);
        }
        return out;
    }

    /** A version-synced dictionary: "2" + the data when the client's version is older, else "0". */
    static void version(final Api a, String path, final String name, final boolean flat) {
        a.on(path, new Handler() {
            @SuppressWarnings("unchecked")
            public Reply handle(Req q) {
                Map<String, Object> versions = (Map<String, Object>) a.seed.get("versions");
                double v = Store.num(versions.get(name));
                Row r = new Row().set("versionNum", (long) v).set("version", String.valueOf((long) v));
                if (q.has("versionNum") && q.num("versionNum") >= v) return Reply.ok(r.set("data", new ArrayList<Object>()));
                Object data = flat ? a.views(a.table(name).rows()) : tree(a, name, 0);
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
        List<Row> fab = a.views(a.table("associationFab").where("associationId", p.get("id")));
        v.put("fab", fab);
        v.put("fabNum", fab.size());
        v.put("isUserFab", viewerId != null && a.table("associationFab").find("associationId", p.get("id"), "userId", viewerId) != null ? 1 : 0);
        v.put("followed", viewerId != null && a.table("follow").find("followUserId", viewerId, "beFollowUserId", p.get("userId")) != null ? "1" : "0"); // NewCircleAdapter: "1" followed
        if (!(v.get("imgs") instanceof List)) v.put("imgs", new ArrayList<Object>());
        if (!v.containsKey("imgsType")) v.put("imgsType", 0);
        return v;
    }

    /** A post's comments, without the replies to them. */
    static List<Row> comments(Api a, Object associationId) {
        List<Row> top = new ArrayList<Row>();
        for (Row c : a.table("associationEvaluate").where("associationId", associationId)) {
            if (Store.blank(c.get("replyEvaluateId"))) top.add(a.view(c));
        }
        return top;
    }

    static Row commentView(Api a, Row c) {
        Row v = a.view(c);
        List<Row> replies = a.views(a.table("associationEvaluate").where("replyEvaluateId", c.get("id")));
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
        v.put("evaluateNum", a.table("dsEvaluate").where("dsId", d.get("id")).size());
        v.put("fabNum", a.table("dsFab").where("dsId", d.get("id")).size());
        v.put("isUserFab", viewerId != null && a.table("dsFab").find("dsId", d.get("id"), "userId", viewerId) != null ? 0 : 1);
        v.put("isFollow", viewerId != null && a.table("follow").find("followUserId", viewerId, "beFollowUserId", d.get("userId")) != null ? 0 : 1);
        Row shop = a.table("shop").find("userId", d.get("userId"));
        v.put("shopName", shop != null ? shop.get("name") : u != null ? u.get("nickName") : ""); // the list row's name (LiveingListFragment)
        if (!v.containsKey("popleNum")) v.put("popleNum", 0);
        return v;
    }

    static Row taskView(Api a, Row t, Object viewerId) {
        Row v = a.view(t);
        List<Row> parts = new ArrayList<Row>();
        for (Row p : a.table("taskParticipate").where("taskId", t.get("id"))) parts.add(a.view(p));
        v.put("participate", parts);
        v.put("participateNum", parts.size());
        // RwzsAdapter / RwzsDatileActivity read isParticipate 0 as "I took part" (赴约领赏 shows on 1)
        v.put("isParticipate", viewerId != null && a.table("taskParticipate").find("taskId", t.get("id"), "userId", viewerId) != null ? 0 : 1);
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
        v.put("memberNum", a.table("teamMember").where("teamId", t.get("id")).size());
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
        for (Row m : a.table("teamMember").where("teamId", t.get("id"))) {
            Row u = a.user(m.get("userId"));
            if (u != null) accounts.add(u.str("neteaseUserName"));
        }
        Row owner = a.user(t.get("ownerUserId"));
        a.im("serverPutTeam", t.str("tid"), Store.blank(t.get("name")) ? "" : String.valueOf(t.get("name")), owner == null ? null : owner.str("neteaseUserName"), accounts);
    }

    static void addMember(Api a, Object teamId, Object userId, boolean owner) {
        if (a.user(userId) == null || a.table("teamMember").find("teamId", teamId, "userId", userId) != null) return;
        // isOwner / isAdmin: 0 = yes, 1 = no, as the app reads them (TeamTransferActivity, TeamManageAddActivity)
        a.table("teamMember").insert(new Row().set("teamId", teamId).set("userId", userId).set("isOwner", owner ? 0 : 1)
                .set("isAdmin", owner ? 0 : 1).set("isMute", 0).set("isReadAnnouncement", 0).set("nickName", ""));
    }

    static void register(final Api a) {
        // ---- posts, comments, likes (SendAlbumTwoActivity publishes: imgsType -1 text, 0 photos, 1 a video)
        Handler addPost = new Handler() {
            public Reply handle(Req q) {
                if (a.user(q.get("userId")) == null) return Reply.err("101", "用户不存在");
                boolean media = q.get("imgs") instanceof List && !((List<?>) q.get("imgs")).isEmpty();
                if (!q.has("content") && !media) return Reply.err("1", "请输入内容");
                Row p = a.table("association").insert(q.values().set("content", q.has("content") ? q.str("content") : "")
                        .set("imgsType", media ? q.lng("imgsType") : -1).set("createTime", Store.now()));
                return Reply.ok(postView(a, p, q.get("userId")));
            }
        };
        a.on(FIND_SERVICE + "addAssociation", addPost);
        a.on(FIND_SERVICE + "addAssociationVideo", addPost);
        a.on(FIND_SERVICE + "queryAssociationForAlbum", new Handler() { // one person's posts, a group per day (AlbumBean), newest first
            public Reply handle(Req q) {
                Map<String, List<Row>> days = new java.util.LinkedHashMap<String, List<Row>>();
                for (Row p : Api.reversed(a.table("association").where("userId", q.has("friendUserId") ? q.get("friendUserId") : q.get("userId")))) {
                    String t = Store.blank(p.get("createTime")) ? "" : p.str("createTime");
                    String day = t.length() >= 10 ? t.substring(0, 10) : t;
                    if (!days.containsKey(day)) days.put(day, new ArrayList<Row>());
                    days.get(day).add(postView(a, p, q.get("userId")));
                }
                List<Row> out = new ArrayList<Row>();
                for (Map.Entry<String, List<Row>> e : days.entrySet()) out.add(new Row().set("date", e.getKey()).set("association", e.getValue()));
                return Reply.paged(out, q);
            }
        });
        a.on(FIND_SERVICE + "queryAssociation", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                List<Row> rows = q.has("friendUserId") ? a.table("association").where("userId", q.get("friendUserId")) : a.table("association").rows();
                for (Row p : Api.reversed(rows)) out.add(postView(a, p, q.get("userId")));
                return Reply.paged(out, q);
            }
        });
        a.on(FIND_SERVICE + "queryAssociationForRecommend", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row p : Api.reversed(a.table("association").rows())) out.add(postView(a, p, q.get("userId")));
                java.util.Collections.sort(out, new java.util.Comparator<Row>() {
                    public int compare(Row x, Row y) {
                        return Double.compare(y.num("fabNum") + y.num("evaluateNum"), x.num("fabNum") + x.num("evaluateNum"));
                    }
                });
                return Reply.paged(out, q);
            }
        });
        a.on(FIND_SERVICE + "queryAssociationForVideo", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row p : Api.reversed(a.table("association").where("imgsType", 1))) out.add(postView(a, p, q.get("userId")));
                return Reply.paged(out, q);
            }
        });
        a.on(FIND_SERVICE + "deleteAssociation", new Handler() {
            public Reply handle(Req q) {
                if (!a.table("association").delete(q.get("id"))) return Reply.err("1", "动态不存在");
                a.table("associationEvaluate").deleteWhere("associationId", q.get("id"));
                a.table("associationFab").deleteWhere("associationId", q.get("id"));
                return Reply.ok();
            }
        });
        a.on(FIND_SERVICE + "addAssociationEvaluate", new Handler() {
            public Reply handle(Req q) {
                if (a.table("association").get(q.get("associationId")) == null) return Reply.err("1", "动态不存在");
                Row c = a.table("associationEvaluate").insert(q.values());
                if (q.lng("sourceType") == 1) return Reply.ok(commentView(a, c)); // NQCommentActivity reads result[0]
                return Reply.rows(comments(a, q.get("associationId"))); // the post's comments
            }
        });
        a.on(FIND_SERVICE + "deleteAssociationEvaluate", new Handler() {
            public Reply handle(Req q) {
                Row c = a.table("associationEvaluate").get(q.get("id"));
                if (c == null) return Reply.err("1", "评论不存在");
                a.table("associationEvaluate").delete(q.get("id"));
                a.table("associationEvaluate").deleteWhere("replyEvaluateId", q.get("id"));
                return Reply.ok();
            }
        });
        a.on(FIND_SERVICE + "queryAssociationEvaluate", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row c : Api.reversed(a.table("associationEvaluate").where("associationId", q.get("associationId"))))
                    if (Store.blank(c.get("replyEvaluateId"))) out.add(commentView(a, c));
                return Reply.paged(out, q);
            }
        });
        a.on(FIND_SERVICE + "queryAssociationEvaluateReply", new Handler() {
            public Reply handle(Req q) {
                return Reply.paged(a.views(a.table("associationEvaluate").where("replyEvaluateId", q.get("evaluateId"))), q);
            }
        });
        a.on(FIND_SERVICE + "addAssociationFab", new Handler() { // a like; a second call takes it back
            public Reply handle(Req q) {
                if (a.table("association").get(q.get("associationId")) == null) return Reply.err("1", "动态不存在");
                Row f = a.table("associationFab").find(q.filter("userId", "associationId"));
                if (f != null) a.table("associationFab").delete(f.get("id"));
                else a.table("associationFab").insert(q.values());
                return Reply.ok(a.table("associationFab").where("associationId", q.get("associationId")).size()); // TeamReceivables: result [fabNum]
            }
        });

        // ---- live rooms
        a.on(FIND_SERVICE + "addDirectSeeding", new Handler() {
            public Reply handle(Req q) {
                Row u = a.user(q.get("userId"));
                if (u == null) return Reply.err("101", "用户不存在");
                Row auth = a.table("realNameAuth").find("userId", u.get("id"));
                boolean ok = auth != null ? auth.is("applyState", 0) : u.is("isRealNameAuth", 0);
                if (!ok) return Reply.err("103", "您还没有通过实名认证，不能直播");
                a.table("directSeeding").deleteWhere("userId", u.get("id"));
                Row d = a.table("directSeeding").insert(q.values().set("popleNum", 0).set("browseNum", 0));
                String room = "room" + d.get("id");
                d.put("roomId", d.get("id"));
                d.put("pushUrl", "rtmp://127.0.0.1/live/" + room);
                d.put("rtmpPullUrl", "rtmp://127.0.0.1/live/" + room);
                d.put("httpPullUrl", "http://127.0.0.1/live/" + room + ".flv");
                d.put("coverPathUrl", Api.IMG + "live_" + d.get("id") + ".png");
                u.put("isDirectSeeding", 0); // live now (the app reads 0 as yes)
                u.put("dsId", d.get("id"));
                return Reply.ok(liveView(a, d, q.get("userId")));
            }
        });
        a.on(FIND_SERVICE + "deleteDirectSeeding", new Handler() {
            public Reply handle(Req q) {
                Row d = a.table("directSeeding").get(q.get("id"));
                if (d == null) return Reply.err("1", "直播不存在");
                Row u = a.user(d.get("userId"));
                if (u != null) {
                    u.put("isDirectSeeding", 1);
                    u.put("dsId", 0);
                }
                a.table("directSeeding").delete(q.get("id"));
                return Reply.ok();
            }
        });
        a.on(FIND_SERVICE + "queryDirectSeeding", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                // type is a query mode: 0 the given user's room (OtherInfoActivity), 3 nearby (FaxianFragment), else all
                List<Row> rows = q.has("type") && q.lng("type") == 0 ? a.table("directSeeding").where("userId", q.get("userId")) : a.table("directSeeding").rows();
                if (q.has("type") && q.lng("type") == 3) {
                    rows = new ArrayList<Row>(rows);
                    final Req at = q;
                    java.util.Collections.sort(rows, new java.util.Comparator<Row>() {
                        public int compare(Row x, Row y) {
                            return Double.compare(ShopApi.dist(y, at), ShopApi.dist(x, at)); // reversed below: nearest first
                        }
                    });
                }
                for (Row d : Api.reversed(rows)) {
                    if (q.has("search") && !String.valueOf(d.get("name")).contains(q.str("search"))) continue;
                    out.add(liveView(a, d, q.get("userId")));
                }
                return Reply.paged(out, q);
            }
        });
        a.on(FIND_SERVICE + "queryDirectSeedingById", new Handler() {
            public Reply handle(Req q) {
                Row d = a.table("directSeeding").get(q.get("id"));
                return d == null ? Reply.err("1", "直播已结束") : Reply.ok(liveView(a, d, q.get("userId")));
            }
        });
        a.on(FIND_SERVICE + "addDirectSeedingBrowseNum", new Handler() {
            public Reply handle(Req q) {
                Row d = a.table("directSeeding").get(q.get("dsId"));
                if (d == null) return Reply.err("1", "直播已结束");
                d.put("popleNum", d.lng("popleNum") + 1);
                d.put("browseNum", d.lng("browseNum") + 1);
                return Reply.ok();
            }
        });
        a.on(FIND_SERVICE + "addDirectSeedingEvaluate", new Handler() {
            public Reply handle(Req q) {
                if (a.table("directSeeding").get(q.get("dsId")) == null) return Reply.err("1", "直播已结束");
                return Reply.ok(a.view(a.table("dsEvaluate").insert(q.values())));
            }
        });
        a.on(FIND_SERVICE + "addDirectSeedingFab", new Handler() {
            public Reply handle(Req q) {
                if (a.table("directSeeding").get(q.get("dsId")) == null) return Reply.err("1", "直播已结束");
                if (a.table("dsFab").find(q.filter("userId", "dsId")) == null) a.table("dsFab").insert(q.values());
                return Reply.ok();
            }
        });
        a.list(FIND_SERVICE + "queryDirectSeedingEvaluate", "dsEvaluate", "dsId");
        version(a, FIND_SERVICE + "queryDirectSeedingGiftVersion", "gift", true);

        // ---- activities (PublishActivity publishes and edits; DoingsFragment lists, ParticularsActivity joins)
        a.on(ACTIVITY_SERVICE + "addActivity", new Handler() {
            public Reply handle(Req q) {
                if (a.user(q.get("userId")) == null) return Reply.err("101", "用户不存在");
                if (!q.has("title") || !q.has("content") || !q.has("startTime") || !q.has("endTime")) return Reply.err("1", "请填写完整的活动信息");
                Row r = a.table("activity").insert(q.values().set("createTime", Store.now()));
                return Reply.ok(activities(a, java.util.Collections.singletonList(r)).get(0));
            }
        });
        a.on(ACTIVITY_SERVICE + "editActivityInfo", new Handler() {
            public Reply handle(Req q) {
                Row r = a.table("activity").get(q.get("activityId"));
                if (r == null) return Reply.err("1", "活动不存在");
                if (!r.is("userId", q.get("userId"))) return Reply.err("1", "只能修改自己发布的活动");
                r.putAll(q.values("activityId", "userId", "id"));
                return Reply.ok(activities(a, java.util.Collections.singletonList(r)).get(0));
            }
        });
        a.on(ACTIVITY_SERVICE + "queryActivityList", new Handler() {
            public Reply handle(Req q) {
                return Reply.paged(activities(a, a.table("activity").rows()), q);
            }
        });
        a.on(ACTIVITY_SERVICE + "queryMyActivity", new Handler() {
            public Reply handle(Req q) {
                List<Row> mine = new ArrayList<Row>(a.table("activity").where("userId", q.get("userId"))); // published by me (editable)
                for (Row join : a.table("activityJoin").where("userId", q.get("userId"))) { // and joined
                    Row r = a.table("activity").get(join.get("activityId"));
                    if (r != null && !mine.contains(r)) mine.add(r);
                }
                return Reply.paged(activities(a, mine), q);
            }
        });
        Handler activityById = new Handler() {
            public Reply handle(Req q) {
                Row r = a.table("activity").get(q.get("activityId"));
                if (r == null) return Reply.err("1", "活动不存在");
                Row v = activities(a, java.util.Collections.singletonList(r)).get(0);
                v.put("isParticipate", a.table("activityJoin").find("activityId", r.get("id"), "userId", q.get("userId")) != null ? 1 : 0);
                return Reply.ok(v);
            }
        };
        a.on(ACTIVITY_SERVICE + "queryActivityById", activityById);
        a.on(ACTIVITY_SERVICE + "queryActivityInfo", activityById);
        a.on(ACTIVITY_SERVICE + "participateActivity", new Handler() {
            public Reply handle(Req q) {
                Row r = a.table("activity").get(q.get("activityId"));
                if (r == null) return Reply.err("1", "活动不存在");
                if (a.table("activityJoin").find(q.filter("activityId", "userId")) != null) return Reply.err("1", "您已报名");
                int n = a.table("activityJoin").where("activityId", r.get("id")).size();
                if (r.num("overallPeopleNumber") > 0 && n >= r.num("overallPeopleNumber")) return Reply.err("1", "报名人数已满");
                return Reply.ok(a.view(a.table("activityJoin").insert(q.values())));
            }
        });
        a.on(ACTIVITY_SERVICE + "deleteActivityRecord", new Handler() { // my activity: the publisher deletes it, a participant leaves it
            public Reply handle(Req q) {
                Row r = a.table("activity").get(q.get("activityId"));
                if (r != null && r.is("userId", q.get("userId"))) {
                    a.table("activity").delete(r.get("id"));
                    a.table("activityJoin").deleteWhere("activityId", r.get("id"));
                    return Reply.ok().msg("删除成功");
                }
                if (a.table("activityJoin").find(q.filter("activityId", "userId")) == null) return Reply.err("1", "记录不存在");
                a.table("activityJoin").deleteWhere("activityId", q.get("activityId"), "userId", q.get("userId"));
                return Reply.ok().msg("删除成功");
            }
        });

        // ---- teams
        a.on(SC_TEAM_SERVICE + "addTeam", new Handler() {
            public Reply handle(Req q) {
                if (a.user(q.get("userId")) == null) return Reply.err("101", "用户不存在");
                Row t;
                if (q.has("mdmCode") && (t = a.table("team").find("mdmCode", q.get("mdmCode"))) != null) { // face-to-face: one team per code
                    addMember(a, t.get("id"), q.get("userId"), false);
                    imTeam(a, t);
                    return Reply.ok(teamView(a, t));
                }
                t = a.table("team").insert(q.values("memberUserIds").set("ownerUserId", q.get("userId")).set("announcement", "").set("isAllMute", 1)); // 0 = all muted
                t.put("tid", String.valueOf(1000000 + t.lng("id")));
                addMember(a, t.get("id"), q.get("userId"), true);
                for (String m : Api.csv(q.get("memberUserIds"))) addMember(a, t.get("id"), m, false);
                imTeam(a, t);
                return Reply.ok(teamView(a, t));
            }
        });
        a.on(SC_TEAM_SERVICE + "addTeamMember", new Handler() {
            public Reply handle(Req q) {
                Row t = a.table("team").get(q.get("teamId"));
                if (t == null) return Reply.err("1", "群不存在");
                for (String id : Api.csv(q.has("addUserId") ? q.get("addUserId") : q.get("userId"))) addMember(a, t.get("id"), id, false);
                imTeam(a, t);
                return Reply.ok(teamView(a, t));
            }
        });
        a.on(SC_TEAM_SERVICE + "deleteTeamMember", new Handler() {
            public Reply handle(Req q) {
                Row t = a.table("team").get(q.get("teamId"));
                if (t == null) return Reply.err("1", "群不存在");
                Row me = a.table("teamMember").find("teamId", q.get("teamId"), "userId", q.get("userId"));
                if (me == null || !me.is("isAdmin", 0)) return Reply.err("1", "只有群主和管理员可以移除成员");
                for (String id : Api.csv(q.get("deleteUserId"))) {
                    if (t.is("ownerUserId", id)) continue;
                    a.table("teamMember").deleteWhere("teamId", q.get("teamId"), "userId", id);
                }
                imTeam(a, t);
                return Reply.ok();
            }
        });
        a.on(SC_TEAM_SERVICE + "addTeamAdmin", new Handler() {
            public Reply handle(Req q) {
                int n = 0;
                for (String id : Api.csv(q.get("userId"))) {
                    Row m = a.table("teamMember").find("teamId", q.get("teamId"), "userId", id);
                    if (m != null) { m.put("isAdmin", 0); n++; }
                }
                return n == 0 ? Reply.err("1", "成员不存在") : Reply.ok();
            }
        });
        a.on(SC_TEAM_SERVICE + "deleteTeamAdmin", new Handler() {
            public Reply handle(Req q) {
                for (String id : Api.csv(q.get("userId"))) {
                    Row m = a.table("teamMember").find("teamId", q.get("teamId"), "userId", id);
                    if (m != null && !m.is("isOwner", 0)) m.put("isAdmin", 1);
                }
                return Reply.ok();
            }
        });
        a.on(SC_TEAM_SERVICE + "muteTeamMember", new Handler() {
            public Reply handle(Req q) {
                Row t = a.table("team").get(q.get("teamId"));
                if (t == null) return Reply.err("1", "群不存在");
                // TeamNoSpeakActivity: isAllMembers 0 = the whole team, type 0 mutes, 1 lifts it; userId is who asks
                Row me = a.table("teamMember").find("teamId", q.get("teamId"), "userId", q.get("userId"));
                if (me == null || !me.is("isAdmin", 0)) return Reply.err("1", "只有群主和管理员可以禁言");
                if (q.lng("isAllMembers") == 0) t.put("isAllMute", q.get("type"));
                else for (String id : Api.csv(q.get("userId"))) {
                    Row m = a.table("teamMember").find("teamId", q.get("teamId"), "userId", id);
                    if (m != null) m.put("isMute", q.get("type"));
                }
                return Reply.ok();
            }
        });
        a.on(SC_TEAM_SERVICE + "updateTeam", new Handler() {
            public Reply handle(Req q) {
                Row t = a.table("team").get(q.get("teamId"));
                if (t == null) return Reply.err("1", "群不存在");
                if (q.has("ownerUserId")) {
                    Row me = a.table("teamMember").find("teamId", t.get("id"), "userId", q.get("userId"));
                    if (me == null || !me.is("isOwner", 0)) return Reply.err("1", "只有群主可以转让群");
                    Row newOwner = a.table("teamMember").find("teamId", t.get("id"), "userId", q.get("ownerUserId"));
                    if (newOwner == null) return Reply.err("1", "新群主不是群成员");
                    for (Row m : a.table("teamMember").where("teamId", t.get("id"))) m.put("isOwner", 1);
                    newOwner.put("isOwner", 0);
                    newOwner.put("isAdmin", 0);
                    t.put("ownerUserId", q.get("ownerUserId"));
                }
                if (q.get("name") != null) t.put("name", q.str("name"));
                if (q.has("ownerUserId") || q.get("name") != null) imTeam(a, t);
                if (q.get("announcement") != null) {
                    t.put("announcement", q.str("announcement"));
                    // isReadAnnouncement 0 = read (NoticeDetailActivity sends 0 once a member has seen it)
                    for (Row m : a.table("teamMember").where("teamId", t.get("id"))) m.put("isReadAnnouncement", 1);
                }
                return Reply.ok(teamView(a, t));
            }
        });
        a.on(SC_TEAM_SERVICE + "updateTeamMemberInfo", new Handler() {
            public Reply handle(Req q) {
                Row m = a.table("teamMember").find("teamId", q.get("teamId"), "userId", q.get("userId"));
                if (m == null) return Reply.err("1", "不是群成员");
                m.putAll(q.values("teamId", "userId"));
                return Reply.ok(member(a, m));
            }
        });
        a.on(SC_TEAM_SERVICE + "addTeamcomplaint", new Handler() {
            public Reply handle(Req q) {
                a.table("teamComplaint").insert(q.values());
                return Reply.ok();
            }
        });
        a.on(SC_TEAM_SERVICE + "queryTeamByUserId", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row m : a.table("teamMember").where("userId", q.get("userId"))) {
                    Row t = a.table("team").get(m.get("teamId"));
                    if (t != null) out.add(teamView(a, t));
                }
                return Reply.rows(out);
            }
        });
        a.on(SC_TEAM_SERVICE + "queryMemberByTeamId", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row m : a.table("teamMember").where("teamId", q.get("teamId"))) out.add(member(a, m));
                return Reply.rows(out);
            }
        });
        a.on(SC_TEAM_SERVICE + "queryTeamOwnerAndAdmin", new Handler() {
            public Reply handle(Req q) {
                Row owner = null;
                List<Row> admins = new ArrayList<Row>();
                for (Row m : a.table("teamMember").where("teamId", q.get("teamId"))) {
                    if (m.is("isOwner", 0)) owner = member(a, m);
                    else if (m.is("isAdmin", 0)) admins.add(member(a, m));
                }
                if (owner == null) return Reply.err("1", "群不存在");
                return Reply.ok(new Row().set("owner", owner).set("admin", admins));
            }
        });
        a.on(SC_TEAM_SERVICE + "queryMdmTeamFriend", new Handler() {
            public Reply handle(Req q) {
                Row me = a.user(q.get("userId"));
                if (me == null || !q.has("mdmCode")) return Reply.err("1", "请输入数字");
                a.table("mdm").deleteWhere("userId", q.get("userId"));
                a.table("mdm").insert(q.values());
                List<Row> users = new ArrayList<Row>();
                for (Row m : a.table("mdm").where("mdmCode", q.get("mdmCode"))) {
                    if (ShopApi.dist(m, q) > 2000) continue;
                    Row u = a.user(m.get("userId"));
                    if (u != null) users.add(a.pub(u));
                }
                Row t = a.table("team").find("mdmCode", q.get("mdmCode"));
                return Reply.ok(new Row().set("code", q.get("mdmCode")).set("user", users).set("team", t == null ? null : teamView(a, t)));
            }
        });

        // ---- tasks: created (with the 011 order) before payment, listed once paid
        a.on(SC_USER_SERVICE + "addTask", new Handler() {
            public Reply handle(Req q) {
                if (a.user(q.get("userId")) == null) return Reply.err("101", "用户不存在");
                if (q.num("price") < 0.01 || q.lng("num") < 1) return Reply.err("1", "请输入赏金和人数");
                Row t = a.table("task").insert(q.values().set("status", 0).set("payState", 0).set("imgPathUrl", q.str("img")));
                double total = Store.money(q.num("price") * q.lng("num"));
                Row o = MoneyApi.order(a, "011", q.get("userId"), total, "task", t.get("id"));
                t.put("orderNumber", o.get("orderNumber"));
                t.put("orderPrice", total);
                Row v = taskView(a, t, q.get("userId"));
                v.put("price", total);
                return Reply.ok(v);
            }
        });
        taskList(a, SC_USER_SERVICE + "queryAllTask", "regionId");
        taskList(a, SC_USER_SERVICE + "queryCityTask", "cityId");
        a.on(SC_USER_SERVICE + "queryMyTask", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row t : Api.reversed(a.table("task").rows())) { // published or taken by me
                    if (t.is("userId", q.get("userId")) || t.is("acceptUserId", q.get("userId"))) out.add(taskView(a, t, q.get("userId")));
                }
                return Reply.paged(out, q);
            }
        });
        a.on(SC_USER_SERVICE + "queryTask", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row t : Api.reversed(a.table("task").rows())) {
                    if (q.yes("isMyself")) { if (!t.is("userId", q.get("userId"))) continue; }
                    else if (!t.is("payState", 1)) continue;
                    if (q.yes("isParticipate") && a.table("taskParticipate").find("taskId", t.get("id"), "userId", q.get("userId")) == null) continue;
                    if (q.has("cityCode") && !t.is("cityId", q.get("cityCode")) && !t.is("cityCode", q.get("cityCode"))) continue;
                    if (q.num("userIndustryId") > 0 && !t.is("industryId", q.get("userIndustryId"))) continue; // 0: the user has no industry yet
                    out.add(taskView(a, t, q.get("userId")));
                }
                return Reply.paged(out, q);
            }
        });
        a.on(SC_USER_SERVICE + "queryTaskInfo", new Handler() {
            public Reply handle(Req q) {
                Row t = a.table("task").get(q.get("taskId"));
                return t == null ? Reply.err("1", "任务不存在") : Reply.ok(taskView(a, t, q.get("userId")));
            }
        });
        a.on(SC_USER_SERVICE + "addParticipateTask", new Handler() { // 赴约: the participant gets one share of the paid reward, result [amount]
            public Reply handle(Req q) {
                Row t = a.table("task").get(q.get("taskId"));
                if (t == null || !t.is("payState", 1)) return Reply.err("1", "任务不存在");
                if (t.is("userId", q.get("userId"))) return Reply.err("1", "不能参与自己的任务");
                if (a.table("taskParticipate").find(q.filter("taskId", "userId")) != null) return Reply.err("1", "您已参与");
                if (a.table("taskParticipate").where("taskId", t.get("id")).size() >= t.num("num")) return Reply.err("1", "参与人数已满");
                a.table("taskParticipate").insert(q.values().set("status", 1));
                MoneyApi.move(a, null, a.user(q.get("userId")), t.num("price"), MoneyApi.OBJ_TASK, "任务赏金", t.get("orderNumber"));
                return Reply.ok(Store.norm(Store.money(t.num("price"))));
            }
        });
        // TaskDetailsActivity / TaskProcessActivity read status 0 not taken, 1 cancelled, 2 taken (not started),
        // 3 in progress, 4 done, 5 to confirm; acceptUserId 0 = nobody took it
        a.on(SC_USER_SERVICE + "addMyTaskInfo", new Handler() { // a user takes the task
            public Reply handle(Req q) {
                Row t = a.table("task").get(q.get("id"));
                if (t == null || !t.is("payState", 1)) return Reply.err("1", "任务不存在");
                if (a.user(q.get("acceptUserId")) == null) return Reply.err("101", "用户不存在");
                if (t.is("userId", q.get("acceptUserId"))) return Reply.err("1", "不能接取自己的任务");
                if (!t.is("status", 0) || !(Store.blank(t.get("acceptUserId")) || t.is("acceptUserId", 0))) return Reply.err("1", "任务已被接取");
                t.put("acceptUserId", q.lng("acceptUserId"));
                t.put("status", 2);
                return Reply.ok().msg("接取成功");
            }
        });
        a.on(SC_USER_SERVICE + "updateMyTaskInfo", new Handler() { // the publisher edits title, content and address
            public Reply handle(Req q) {
                Row t = a.table("task").get(q.get("id"));
                if (t == null) return Reply.err("1", "任务不存在");
                if (!t.is("userId", q.get("userId"))) return Reply.err("1", "只能修改自己发布的任务");
                for (String k : new String[]{"title", "content", "roomAddress"}) if (q.get(k) != null) t.put(k, q.str(k));
                return Reply.ok(taskView(a, t, q.get("userId"))).msg("修改成功");
            }
        });
        a.on(SC_USER_SERVICE + "deleteTask", new Handler() { // the unpaid part of a paid task goes back to its owner
            public Reply handle(Req q) {
                Row t = a.table("task").get(q.get("id"));
                if (t == null) return Reply.err("1", "任务不存在");
                if (t.is("payState", 1)) {
                    int paidOut = a.table("taskParticipate").where("taskId", t.get("id")).size();
                    double back = Store.money(t.num("price") * (t.num("num") - paidOut));
                    if (back > 0) MoneyApi.move(a, null, a.user(t.get("userId")), back, MoneyApi.OBJ_TASK_REFUND, "任务退款", t.get("orderNumber"));
                }
                a.table("task").delete(t.get("id"));
                a.table("taskParticipate").deleteWhere("taskId", t.get("id"));
                return Reply.ok();
            }
        });
        a.on(SC_USER_SERVICE + "queryRedPacketTemplate", new Handler() {
            public Reply handle(Req q) {
                return Reply.rows(tree(a, "redPacketTemplate", 0));
            }
        });

        // ---- franchise (city partner / area agent / community provider) and estates
        a.on(INTEGRAL_SERVICE + "queryApplyFranchise", new Handler() {
            public Reply handle(Req q) {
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
        a.on(INTEGRAL_SERVICE + "validateAndCreateOrder", new Handler() {
            public Reply handle(Req q) {
                if (a.user(q.get("userId")) == null) return Reply.err("101", "用户不存在");
                int type = (int) q.lng("type");
                if (type != 1 && type != 2) return Reply.err("1", "城市合伙人请线下付款后上传凭证");
                if (a.table("city").get(q.get("cityId")) == null) return Reply.err("1", "请选择城市");
                if (type == 1 && a.table("applyFranchise").find("cityId", q.get("cityId"), "type", 1, "status", 3) != null)
                    return Reply.err("1", "该地区已有代理商");
                double price = type == 1 ? Store.num(a.seed.get("agentPrice"))
                        : Store.num(a.seed.get("servicePrice")) * Math.max(1, Api.csv(q.get("poisIdList")).size());
                Row r = a.table("applyFranchise").insert(q.values().set("payState", 0).set("status", 0).set("price", price));
                Row o = MoneyApi.order(a, "010", q.get("userId"), price, "applyFranchise", r.get("id"));
                r.put("orderNumber", o.get("orderNumber"));
                return Reply.ok(new Row().set("id", r.get("id")).set("orderNumber", o.get("orderNumber")).set("price", price).set("orderPrice", price));
            }
        });
        a.on(INTEGRAL_SERVICE + "addApplyFranchise", new Handler() {
            public Reply handle(Req q) {
                Row u = a.user(q.get("userId"));
                if (u == null) return Reply.err("101", "用户不存在");
                Row r = null;
                for (Row x : Api.reversed(a.table("applyFranchise").where("userId", q.get("userId"), "type", q.get("type")))) { r = x; break; }
                if (q.lng("type") == 0) { // city partner: recorded unpaid, waits for the evidence of the offline payment
                    if (a.table("applyFranchise").find("cityId", q.get("cityId"), "type", 0, "status", 3) != null) return Reply.err("1", "该城市合伙人已被申请");
                    if (r == null || r.num("status") >= 3) r = a.table("applyFranchise").insert(new Row());
                    r.putAll(q.values("payState", "price", "orderNumber", "status", "img"));
                    r.put("payState", 0);
                    r.put("status", 1);
                    return Reply.ok();
                }
                if (r == null || !r.is("payState", 1)) return Reply.err("1", "请先完成支付"); // agents: after payment
                r.putAll(q.values("payState", "price", "orderNumber", "status"));
                r.put("status", 3);
                u.put("identity", identity(r.lng("type")));
                for (String pid : Api.csv(q.get("poisIdList"))) {
                    Row p = a.table("pois").get(pid);
                    if (p != null) p.put("userId", q.get("userId"));
                }
                if (q.has("poisName")) { // an estate of my own, added by integralService/addCommunity (AddCustemEstateActivity)
                    Row p = a.table("pois").find("name", q.str("poisName"), "lat", q.get("poisLat"), "lng", q.get("poisLng"));
                    if (p == null) p = a.table("pois").insert(new Row().set("name", q.str("poisName")).set("lat", q.get("poisLat")).set("lng", q.get("poisLng")));
                    p.put("userId", q.get("userId"));
                }
                return Reply.ok();
            }
        });
        a.on(INTEGRAL_SERVICE + "uploadEvidence", new Handler() {
            public Reply handle(Req q) {
                Row r = null;
                for (Row x : Api.reversed(a.table("applyFranchise").where("userId", q.get("userId")))) { r = x; break; }
                if (r == null || r.num("status") < 1 || r.num("status") > 2) return Reply.err("1", "请先提交加盟申请");
                if (!q.has("img")) return Reply.err("1", "请选择付款凭证图片");
                a.table("evidence").insert(new Row().set("userId", q.get("userId")).set("applyId", r.get("id")).set("img", q.str("img")));
                r.put("status", 2);
                return Reply.ok().msg("提交成功，请等待审核");
            }
        });
        a.on(INTEGRAL_SERVICE + "queryMyApplyFranchise", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row r : a.table("applyFranchise").where("userId", q.get("userId"), "status", 3)) {
                    Row v = a.view(r);
                    v.put("isReceive", a.table("receivePhone").find("userId", q.get("userId")) == null ? 1 : 0); // 1 = may claim the free phone
                    // today's paid orders of the city's shops; the type's commission percentage is platform data (seed)
                    List<Row> shops = a.table("shop").where("cityId", r.get("cityId"));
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
                    out.add(new Row().set("userId", q.get("userId")).set("isReceive", 0).set("profit", 0).set("ratio", 0)
                            .set("shopNum", 0).set("turnover", 0));
                }
                return Reply.rows(out);
            }
        });
        a.on(INTEGRAL_SERVICE + "queryUserApplyIdentityByUserId", new Handler() { // result ["<status of my latest application>"], "0" for none
            public Reply handle(Req q) {
                if (a.user(q.get("userId")) == null) return Reply.err("101", "用户不存在");
                Row r = null;
                for (Row x : Api.reversed(a.table("applyFranchise").where("userId", q.get("userId")))) { r = x; break; }
                return Reply.ok(r == null ? "0" : r.str("status"));
            }
        });
        a.on(INTEGRAL_SERVICE + "queryPoisByCityId", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row p : a.table("pois").rows()) { // a city's list holds its districts' estates too
                    Row district = a.table("city").get(p.get("cityId"));
                    if (q.has("cityId") && !p.is("cityId", q.get("cityId")) && (district == null || !district.is("pid", q.get("cityId")))) continue;
                    if (q.has("key") && !String.valueOf(p.get("name")).contains(q.str("key"))) continue;
                    out.add(a.view(p));
                }
                return Reply.paged(out, q);
            }
        });
        a.on(INTEGRAL_SERVICE + "addCommunity", new Handler() {
            public Reply handle(Req q) {
                Row p = a.table("pois").insert(q.values().set("name", q.str("poisName")).set("lat", q.get("poisLat")).set("lng", q.get("poisLng")));
                return Reply.ok(p.get("id")); // EstateResponse: result [id]
            }
        });
        a.list(INTEGRAL_SERVICE + "queryUserAddPoisByUserId", "pois", "userId");
        a.on(INTEGRAL_SERVICE + "addReceivePhone", new Handler() {
            public Reply handle(Req q) {
                if (a.table("receivePhone").find("userId", q.get("userId")) != null) return Reply.err("1", "您已经领取过了");
                a.table("receivePhone").insert(q.values());
                return Reply.ok();
            }
        });
        a.on(INTEGRAL_SERVICE + "queryReceivePhoneConfig", new Handler() {
            public Reply handle(Req q) {
                return Reply.ok(new Row(MoneyApi.cast(a.seed.get("receivePhoneConfig")))); // the phone on offer (ReceiveActivity's card)
            }
        });

        // ---- news, system
        a.on(NEWS_SERVICE + "queryNewsCategory", new Handler() {
            public Reply handle(Req q) {
                return Reply.rows(a.views(a.table("newsCategory").rows()));
            }
        });
        a.list(NEWS_SERVICE + "queryNewsList", "news", "newsId");
        a.on(SYSTEM_SERVICE + "queryAppBanner", new Handler() {
            public Reply handle(Req q) {
                return Reply.rows(a.views(a.table("banner").rows()));
            }
        });
        a.on(SYSTEM_SERVICE + "querySysNotice", new Handler() {
            public Reply handle(Req q) {
                List<Object> out = new ArrayList<Object>(); // QuerySysNotice: result [text], newest first
                for (Row n : Api.reversed(a.table("notice").rows())) out.add(Store.blank(n.get("content")) ? n.get("title") : n.get("content"));
                return Reply.rows(out);
            }
        });
        a.on(SYSTEM_SERVICE + "addSysFeedback", new Handler() {
            public Reply handle(Req q) {
                if (!q.has("content")) return Reply.err("1", "请输入内容");
                a.table("feedback").insert(q.values());
                return Reply.ok();
            }
        });
        a.on(SYSTEM_SERVICE + "queryAppVersionForAndroid", new Handler() {
            public Reply handle(Req q) {
                Row v = new Row(MoneyApi.cast(a.seed.get("appVersion")));
                boolean newer = q.has("versionNum") && compareVersions(String.valueOf(v.get("versionNum")), q.str("versionNum")) > 0;
                v.put("isHaveUpdate", newer ? "0" : "1"); // the app reads "0" as "there is an update"
                if (!newer) v.put("isMust", "1");
                return Reply.ok(v);
            }
        });
        version(a, SYSTEM_SERVICE + "queryCityVersion", "city", true);
        version(a, "retailersService/queryCommodityCountryVersion", "country", false);
        version(a, SYSTEM_SERVICE + "querySysUserIndustry", "industry", false);
    }

    static void taskList(final Api a, String path, final String key) {
        a.on(path, new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row t : Api.reversed(a.table("task").where(key, q.has(key) ? q.get(key) : null, "payState", 1)))
                    out.add(taskView(a, t, q.get("userId")));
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
        v.put("isHavePartner", a.table("applyFranchise").find("cityId", v.get("id"), "type", 0, "status", 3) != null ? 0 : 1);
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
            v.put("applyPeopleNumber", a.table("activityJoin").where("activityId", r.get("id")).size());
            if (!v.containsKey("overallPeopleNumber")) v.put("overallPeopleNumber", 0);
            if (Store.blank(v.get("imgPathUrl"))) v.put("imgPathUrl", Api.IMG + "activity_" + r.get("id") + ".png");
            out.add(v);
        }
        return out;
    }
}
