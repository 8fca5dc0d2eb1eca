package cn.jj.rn.discovery.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The IM servers JS hands the kernel (JSON {"servers":[{"ip","port"}]}), written for it as XML.
 */
public class ServerInfo {
    private List<Server> servers = new ArrayList<>();

    public static ServerInfo getDefaultServerInfo() {
        return new ServerInfo();
    }

    public List<Server> getServers() {
        return servers;
    }

    public void setServers(List<Server> servers) {
        this.servers = servers;
    }

    public String getServerInfoForXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<servers>\n");
        for (Server server : servers) {
            xml.append("  <server ip=\"").append(server.getIp()).append("\" port=\"").append(server.getPort()).append("\"/>\n");
        }
        return xml.append("</servers>\n").toString();
    }

    public static class Server {
        private String ip;
        private int port;

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }
    }
}
