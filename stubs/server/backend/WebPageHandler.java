package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The web pages the app opens in a WebView: plain HTML saying what each page is for, with the
 * seed's data where the page shows some.
 */
public class WebPageHandler implements Handler {
    /** path, title, text of the pages that show no data. */
    private static final String[][] PAGES = {
            {"member/vip", "Membership", "Membership plans of the workplace network and how to join."},
            {"member/success", "Membership", "Your membership purchase went through."},
            {"company/success", "Company package", "Your company package purchase went through."},
            {"facilitator/index", "Service providers", "Partner services available to members."},
            {"wifi/errorPage", "Wi-Fi", "The Wi-Fi login failed. Check the account and try again."},
            {"wifi/succeedPage", "Wi-Fi", "You are connected to the workplace Wi-Fi."},
            {"leaseRefund/getAgreement", "Cancellation terms", "The terms for cancelling a desk lease and the refund it gives."},
            {"leaseContract/contractPreview", "Lease contract", "The contract for a long-term desk lease."},
            {"workstageVisit/create", "Book a tour", "Book a visit to a workplace."},
            {"leasePlace/getListPage", "Venues", "Venues that can be booked for events."},
            {"activity/getactivitylistpage", "Activities", "Activities held at the workplaces."},
            {"regAgreement", "User agreement", "The terms of use of the app."},
            {"views/hide.html", "Privacy policy", "How the app handles your personal data."},
    };

    @Override
    public void register(BackendServer s) {
        for (String[] page : PAGES) {
            s.get(page[0], false, req -> Reply.html(page[1], "<p>" + Reply.esc(page[2]) + "</p>"));
        }
        s.get("", false, req -> Reply.html("Home", "<ul>"
                + link("workstage/toWorkstageList", "Workplaces")
                + link("activity/getactivitylistpage", "Activities")
                + link("member/vip", "Membership")
                + link("feedback/create", "Feedback") + "</ul>"));
        s.get("workstage/toWorkstageList", false, this::workstages);
        s.get("leaseWorkStage/workStageDetail_2", false, req -> workstagePage(req, "Workplace", "About this workplace."));
        s.get("leaseWorkStage/workStageComments", false, req -> workstagePage(req, "Comments", "What members say about this workplace."));
        s.get("leasePlace/getPlaceInfo", false, this::placePage);
        s.get("user/userDetail", false, this::userDetail);
        s.get("activity/h5Detail", false, req -> Reply.html("Activity", "<p>Activity " + Reply.esc(req.param("id", "")) + ": what, when and where.</p>"));
        s.get("companyPortrait/portrait", false, req -> Reply.html("Company profile", "<p>Profile of company " + Reply.esc(req.param("id", "")) + ".</p>"));
        s.get("company/companyAccount", false, req -> Reply.html("Company account", "<p>Account and balance of company " + Reply.esc(req.param("companyId", "")) + ".</p>"));
        s.get("workstageVisit/detail", false, req -> Reply.html("Tour booking", "<p>Tour booking " + Reply.esc(req.param("id", "")) + ".</p>"));
        s.get("workstageVisit/bookingDetail", false, req -> Reply.html("Tour booking", "<p>Details of tour booking " + Reply.esc(req.param("id", "")) + ".</p>"));
        s.get("feedback/create", false, req -> Reply.html("Feedback", "<form method=\"post\" action=\"/feedback/create\">"
                + "<textarea name=\"content\"></textarea><button type=\"submit\">Send</button></form>"));
        s.post("feedback/create", false, this::feedback);
        s.get("alipayAuth/auth", false, req -> {
            JsonObject user = req.user();
            return Reply.html("Credit authorisation", "<p>Authorise the credit service so that desks and rooms can be booked"
                    + " and paid after use.</p><p>" + (user == null ? "Log in first."
                    : "Status for " + Reply.esc(UserHandler.text(user, "realname")) + ": "
                    + (user.has("zhimaStatus") && user.get("zhimaStatus").getAsInt() == 1 ? "authorised." : "not authorised.")) + "</p>");
        });
    }

    private static String link(String path, String text) {
        return "<li><a href=\"/" + path + "\">" + Reply.esc(text) + "</a></li>";
    }

    private Object workstages(Req req) {
        StringBuilder sb = new StringBuilder("<ul>");
        for (JsonElement e : req.state.list("workstages")) {
            JsonObject w = e.getAsJsonObject();
            JsonObject city = req.state.find("cities", "cityCode", UserHandler.text(w, "cityCode"));
            sb.append("<li><a href=\"/leaseWorkStage/workStageDetail_2?workStageId=").append(w.get("id").getAsInt()).append("\">")
                    .append(Reply.esc(UserHandler.text(w, "stageName"))).append("</a> ")
                    .append(Reply.esc(city == null ? "" : UserHandler.text(city, "cityName"))).append(", ")
                    .append(Reply.esc(UserHandler.text(w, "address"))).append("</li>");
        }
        return Reply.html("Workplaces", sb.append("</ul>").toString());
    }

    private Object workstagePage(Req req, String title, String text) {
        JsonObject w = req.state.find("workstages", "id", req.param("workStageId"));
        if (w == null) {
            return Reply.status(404, "no such workplace");
        }
        return Reply.html(title + ": " + UserHandler.text(w, "stageName"),
                "<p>" + Reply.esc(text) + "</p><p>" + Reply.esc(UserHandler.text(w, "address")) + "</p>");
    }

    /** A venue of the seed's places: its workplace, address, hours and price, for the date asked. */
    private Object placePage(Req req) {
        JsonObject p = req.state.find("places", "id", req.param("id"));
        if (p == null) {
            return Reply.status(404, "no such venue");
        }
        JsonObject w = req.state.find("workstages", "id", UserHandler.text(p, "workstageId"));
        return Reply.html(UserHandler.text(p, "name"), "<p>" + Reply.esc(w == null ? "" : UserHandler.text(w, "stageName") + ", "
                + UserHandler.text(w, "address")) + "</p><p>Open " + UserHandler.text(p, "openTime") + ":00-" + UserHandler.text(p, "closeTime")
                + ":00, ¥" + UserHandler.text(p, "price") + " an hour.</p><p>Bookings on " + Reply.esc(req.param("date", "")) + ".</p>");
    }

    private Object userDetail(Req req) {
        JsonObject u = req.state.find("users", "id", req.param("userId"));
        if (u == null) {
            return Reply.status(404, "no such user");
        }
        return Reply.html(UserHandler.text(u, "realname"), "<p>" + Reply.esc(UserHandler.text(u, "summary")) + "</p>");
    }

    private Object feedback(Req req) {
        JsonObject f = new JsonObject();
        f.addProperty("id", req.state.nextId("feedback"));
        JsonObject user = req.user();
        if (user != null) {
            f.add("userId", user.get("id"));
        }
        f.addProperty("content", req.param("content", ""));
        req.state.list("feedback").add(f);
        return Reply.html("Feedback", "<p>Thank you, your feedback was sent.</p>");
    }
}
