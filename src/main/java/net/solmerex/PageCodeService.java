package net.solmerex;

public interface PageCodeService extends RemoteService {

    int fetchPageCode(String source, long timeStamp) throws AdExtra;

}
