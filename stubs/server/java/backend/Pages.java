// Stand-in backend for the app's servers: the pages the app opens in its WebView and the images it
// loads, answered with small HTML pages and small generated PNG images.
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;
import backend.BackendState.Announcement;
import backend.BackendState.Company;
import backend.BackendState.Draft;
import backend.BackendState.Kind;
import backend.BackendState.KindPremium;
import backend.BackendState.News;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * 网页与图片。页面路径在各主机上含义相同，按路径回答；以 .png/.jpg/.jpeg/.gif 结尾的 GET 都给一张
 * 由路径决定颜色的纯色 PNG（公司 logo、轮播图、银行图标等）。
 */
final class Pages {

    private Pages() {
    }

    /**
     * 不是接口的请求；不认识的路径为 null
     */
    static Reply serve(BackendServer server, Call call) {
        BackendState state = server.state;
        String path = call.path;
        String lower = path.toLowerCase();
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
            return new Reply("image/png", png(path, 160, 90));
        }
        switch (path) {
            case "/console/unifiedInsure/phone/agreement":
                return Reply.html(page("服务协议", "<p>本协议是您与平台之间关于车险投保服务的约定。</p>"
                        + "<p>1. 您提交的车辆、车主信息应真实有效，报价以保险公司核保结果为准。</p>"
                        + "<p>2. 保费支付成功后，保险公司出具保单，电子保单与纸质保单具有同等效力。</p>"
                        + "<p>3. 平台对您的个人信息严格保密，仅用于投保与理赔服务。</p>"));
            case "/console/unifiedInsure/phone/clause":
                return clause(state, call.queryParam("companyMark"));
            case "/manager/announcement/showAnnouncement":
                return announcement(state, OrderApi.parseLong(call.queryParam("id")));
            case "/console/myOrder/phone/shareOrderInfo":
                return share(state, call.queryParam("id"), call.queryParam("userCode"));
            case "/ims/news/show.html":
                int index = (int) OrderApi.parseLong(call.queryParam("id")) - 1;
                if (index < 0 || index >= state.news.size()) {
                    return Reply.html(page("资讯", "<p>内容不存在</p>"));
                }
                News item = state.news.get(index);
                return Reply.html(page(item.title, "<p>" + escape(item.content) + "</p><p>" + item.createTime + "</p>"));
            case "/":
            case "/Team/All/aboutus/":
                return Reply.html(page("关于我们", "<p>我们为车主提供车险比价、投保、保单管理与配送服务，"
                        + "与多家保险公司合作，覆盖" + state.cities.size() + "个城市。</p>"));
            default:
                return null;
        }
    }

    private static Reply clause(BackendState state, String mark) {
        Company company = state.companies.get(mark);
        if (company == null) {
            return Reply.html(page("保险条款", "<p>保险公司不存在</p>"));
        }
        StringBuilder body = new StringBuilder("<h3>" + escape(company.name) + "机动车保险条款</h3><ul>");
        body.append("<li>机动车交通事故责任强制保险</li>");
        for (Kind kind : company.kinds) {
            body.append("<li>").append(escape(kind.name)).append("（").append(escape(kind.suminsuredName))
                    .append("）</li>");
        }
        return Reply.html(page("保险条款", body.append("</ul>").toString()));
    }

    private static Reply announcement(BackendState state, long id) {
        for (Announcement announcement : state.announcements) {
            if (announcement.id == id) {
                return Reply.html(page(announcement.remark, "<p>" + escape(announcement.content) + "</p><p>"
                        + escape(announcement.cityName) + " " + announcement.createTime + "</p>"));
            }
        }
        return Reply.html(page("公告", "<p>公告不存在</p>"));
    }

    /**
     * 分享的报价单摘要（id 为报价单号，userCode 须为报价人）
     */
    private static Reply share(BackendState state, String id, String userCode) {
        Draft draft = state.drafts.get(id);
        if (draft == null || draft.user == null || !draft.user.userCode.equals(userCode)) {
            return Reply.html(page("车险报价", "<p>报价不存在或已失效</p>"));
        }
        StringBuilder body = new StringBuilder();
        body.append("<h3>").append(escape(draft.company.name)).append("</h3>");
        body.append("<p>车牌：").append(escape(Json.str(draft.vo, "licenseNo"))).append("　车主：")
                .append(escape(Json.str(draft.vo, "bname"))).append("</p><ul>");
        for (KindPremium item : draft.kinds) {
            body.append("<li>").append(escape(item.kind.name)).append("：").append(Json.moneyText(item.premium))
                    .append(" 元</li>");
        }
        body.append("</ul><p>商业险：").append(draft.business).append(" 元　交强险：").append(draft.traffic)
                .append(" 元　车船税：").append(draft.tax).append(" 元</p><p><b>合计：").append(draft.total)
                .append(" 元</b></p>");
        return Reply.html(page("车险报价", body.toString()));
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + escape(title)
                + "</title></head><body><h2>" + escape(title) + "</h2>" + body + "</body></html>";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * 纯色 PNG，颜色由 seed 决定
     */
    static byte[] png(String seed, int width, int height) {
        int hash = seed.hashCode();
        byte red = (byte) (0x60 + (hash & 0x7f));
        byte green = (byte) (0x60 + ((hash >> 8) & 0x7f));
        byte blue = (byte) (0x60 + ((hash >> 16) & 0x7f));
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = red;
                raw[i++] = green;
                raw[i++] = blue;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        ByteBuffer header = ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", header.array());
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
