# Stand-in for the tracking server, which cannot be had: answers Tracker's POST on this machine.
# Start it with: python3 stubs/tracking_server.py [port]   (default port 8089, host 127.0.0.1)
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs


class TrackHandler(BaseHTTPRequestHandler):
    def do_POST(self):
        length = int(self.headers.get("Content-Length", 0))
        form = parse_qs(self.rfile.read(length).decode("utf-8"))
        source = form.get("from_package_name", [None])[0]
        target = form.get("to_package_name", [None])[0]
        print("from_package_name=%s to_package_name=%s" % (source, target), flush=True)
        if source is None or target is None:
            status, text = 400, "missing from_package_name or to_package_name"
        else:
            status, text = 200, "tracked from %s to %s" % (source, target)
        body = text.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "text/plain; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    HTTPServer(("127.0.0.1", port), TrackHandler).serve_forever()
