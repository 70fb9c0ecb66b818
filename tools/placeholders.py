#!/usr/bin/env python3
"""Writes the placeholder art, fonts and sounds of the game classes into src/main/assets.

Asset format (GraphicUtilities.copyAssetToCache): the extension after the first dot becomes
.oga (png/jpg), .ogm (mp3/ogg), .ogf (ttf) or .ogt, and every byte is XOR 0x7F.
Each image is one solid rectangle in a colour taken from its path, so images tell apart.
Paths are the image literals of the game classes, the icon_* strings of res/values/game.xml and
the numbered paths the code builds (each number part over a small range).
Run from the project root: python3 tools/placeholders.py
"""
import hashlib, os, re, struct, zlib

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java/com/dratatec/tahubulat")
ASSETS = os.path.join(ROOT, "src/main/assets")
SKIP = {"OwnNewsTv.java"}  # not a game class
FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf"
FONTS = ["font/ADLIB.TTF", "font/ComicNeue-Bold.ttf"]
SIZE = 64
# MainGame's sound effects and music, each a tenth of a second of silence
SOUNDS = ["sound/sfx%d.wav" % i for i in range(22)] + ["sound/bgm%d.wav" % i for i in range(3)]


def encoded_name(path):
    base, ext = path.split(".", 1)
    ext = {"jpg": "oga", "png": "oga", "mp3": "ogm", "ogg": "ogm", "ttf": "ogf", "TTF": "ogf"}.get(ext, "ogt")
    return base + "." + ext


def write(path, data):
    out = os.path.join(ASSETS, encoded_name(path))
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "wb") as f:
        f.write(bytes(b ^ 0x7F for b in data))


def png(path):
    r, g, b = hashlib.md5(path.encode()).digest()[:3]
    row = b"\x00" + bytes([r, g, b, 255]) * SIZE
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", SIZE, SIZE, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(row * SIZE)) + chunk(b"IEND", b""))


def wav():
    rate, samples = 8000, 800
    data = b"\x00\x00" * samples
    return (b"RIFF" + struct.pack("<I", 36 + len(data)) + b"WAVEfmt " + struct.pack("<IHHIIHH", 16, 1, 1, rate, rate * 2, 2, 16)
            + b"data" + struct.pack("<I", len(data)) + data)


def expand(arg):
    """A path built as "a" + expr + "b.png": each expr over 0..7 (a frame index i over 0..2)."""
    parts, depth, cur = [], 0, ""
    for ch in re.sub(r'"[^"]*"', lambda m: m.group(0).replace("+", "\0"), arg) + "+":
        if ch == "+" and depth == 0:
            parts.append(cur.strip().replace("\0", "+"))
            cur = ""
            continue
        depth += (ch == "(") - (ch == ")")
        cur += ch
    paths = [""]
    for expr in parts:
        if expr.startswith('"'):
            paths = [p + expr.strip('"') for p in paths]
            continue
        values = range(3) if re.fullmatch(r"\(?\s*i(\s*[+-]\s*\d+)?\s*\)?", expr) else range(8)
        code = re.sub(r"[A-Za-z_][\w.]*(\(\))?", "v", expr)
        paths = [p + str(eval(code, {}, {"v": v})) for p in paths for v in values]
    return paths


def image_paths():
    found = set()
    for name in sorted(os.listdir(SRC)):
        if not name.endswith(".java") or name in SKIP:
            continue
        text = open(os.path.join(SRC, name), encoding="utf-8").read()
        for arg in re.findall(r'new OwnImage\(([^;]*?\.(?:png|jpg)")', text):
            found.update(expand(arg) if "+" in arg else [arg.strip().strip('"')])
        found.update(re.findall(r'"([^"+]+\.(?:png|jpg))"', text))
    xml = open(os.path.join(ROOT, "src/main/res/values/game.xml"), encoding="utf-8").read()
    found.update(re.findall(r'name="icon_\w+">([^<]+)<', xml))
    found.discard("shareFoto.jpg")  # the file the share flow writes, not an asset
    return sorted(p for p in found if "/" in p or " " in p or p.count(".") == 1)


if __name__ == "__main__":
    paths = image_paths()
    for p in paths:
        write(p, png(p))
    for f in FONTS:
        write(f, open(FONT, "rb").read())
    for s in SOUNDS:
        write(s, wav())
    print(len(paths), "images,", len(FONTS), "fonts,", len(SOUNDS), "sounds")
