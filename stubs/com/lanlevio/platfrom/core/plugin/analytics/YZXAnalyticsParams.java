// Stand-in for the platform core's role data.
package com.lanlevio.platfrom.core.plugin.analytics;

public class YZXAnalyticsParams {
    private String roleid, rolename, rolelevel, serverid, servername;

    public YZXAnalyticsParams(String roleid, String rolename, String rolelevel, String serverid, String servername) {
        this.roleid = roleid;
        this.rolename = rolename;
        this.rolelevel = rolelevel;
        this.serverid = serverid;
        this.servername = servername;
    }

    public String getRoleid() { return roleid; }
    public String getRolename() { return rolename; }
    public String getRolelevel() { return rolelevel; }
    public String getServerid() { return serverid; }
    public String getServername() { return servername; }
}
