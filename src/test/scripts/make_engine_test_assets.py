#!/usr/bin/env python3
# Writes the assets the engine tests read into src/main/assets/enginetest, in the packed asset
# format the engine reads (GraphicUtilities.copyAssetToCache): png -> .oga, mp3 -> .ogm, every
# byte XOR 0x7F. Run from the project root.
import os, struct, zlib

def png(width, height, rgba):
    raw = b''.join(b'\x00' + bytes(rgba) * width for _ in range(height))
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))

def write(name, data):
    path = os.path.join('src/main/assets/enginetest', name)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(bytes(b ^ 0x7F for b in data))

write('box.oga', png(40, 24, (200, 60, 60, 255)))
# Sounds: the tests' media player stand-in plays any bytes.
for name in ('click', 'song1', 'song2'):
    write(name + '.ogm', b'ID3 ' + name.encode())
