package com.syrerio.xtela.core.util;

/**
 * The ping servlet's registered name: it answers pings as CrossSiteServlet does.
 */
public class PingServlet extends CrossSiteServlet {
}
