/*
 * Makes a java.net.HttpCookie serializable by writing its fields by hand, because both cookie
 * fields are transient. writeObject writes the cookie given to the constructor. readObject
 * rebuilds a new cookie into clientCookie, and getCookie prefers that rebuilt one. The read order
 * must match the write order exactly.
 */
package com.app.milier.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

public class SerializableHttpCookie implements Serializable {
  private static final long serialVersionUID = 6374381323722046732L;

  /**
   * Stays null after deserialization, since readObject cannot assign a final field; getCookie then
   * falls back to clientCookie.
   */
  private transient final HttpCookie cookie;
  private transient HttpCookie clientCookie;

  public SerializableHttpCookie(HttpCookie cookie) {
    this.cookie = cookie;
  }

  /**
   * reconstitute cookie instance
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    // Reads follow the write order field by field. Changing or reordering a field in one method
    // without the other shifts every later value.
    String name      = (String)in.readObject();
    String value     = (String)in.readObject();
    clientCookie = new HttpCookie(name, value);
    clientCookie.setComment((String)in.readObject());
    clientCookie.setCommentURL((String)in.readObject());
    clientCookie.setDomain((String)in.readObject());
    clientCookie.setMaxAge(in.readLong());
    clientCookie.setPath((String)in.readObject());
    clientCookie.setPortlist((String)in.readObject());
    clientCookie.setVersion(in.readInt());
    clientCookie.setSecure(in.readBoolean());
    clientCookie.setDiscard(in.readBoolean());
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    out.writeObject(cookie.getName());
    out.writeObject(cookie.getValue());
    out.writeObject(cookie.getComment());
    out.writeObject(cookie.getCommentURL());
    out.writeObject(cookie.getDomain());
    out.writeLong(cookie.getMaxAge());
    out.writeObject(cookie.getPath());
    out.writeObject(cookie.getPortlist());
    out.writeInt(cookie.getVersion());
    out.writeBoolean(cookie.getSecure());
    out.writeBoolean(cookie.getDiscard());
  }

  /**
   * get actual cookie, either the deserialized client cookie or the one given to the constructor
   */
  public HttpCookie getCookie() {
    HttpCookie bestCookie = cookie;
    if (clientCookie != null) {
      bestCookie = clientCookie;
    }
    return bestCookie;
  }
}
