#!/usr/bin/env python3
# Stand-in for the licence server (AppConfig.licenseUrl), which can't be had here.
# It answers every check with a refusal: no key, machine code or date passes it.
# Run: python3 stubs/license_server.py [port]   (default 8001, on 127.0.0.1)
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer


class Refuse(BaseHTTPRequestHandler):
    def do_GET(self):
        body = b"refused\n"
        self.send_response(403)
        self.send_header("Content-Type", "text/plain")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    do_POST = do_GET


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8001
    HTTPServer(("127.0.0.1", port), Refuse).serve_forever()
